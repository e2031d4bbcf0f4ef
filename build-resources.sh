#!/usr/bin/env bash
# Unpacks the AARs' classes into target/classes; aapt makes R and target/resources.ap_.
set -eu
cd target
res=() packages=()
for aar in aar/*.aar; do
  dir=${aar%.aar}
  mkdir -p $dir classes && (cd $dir && jar xf ../${aar#aar/}) && (cd classes && jar xf ../$dir/classes.jar)
  if [ -d $dir/res ]; then
    # aapt 1 knows neither <id name="x"/> nor android:lStar (API 29 lacks it).
    find $dir/res -name values.xml -exec sed -i -e 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' \
      -e '/android:lStar/d' {} +
    res+=(-S $dir/res)
  fi
  packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $dir/AndroidManifest.xml))
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_ \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
