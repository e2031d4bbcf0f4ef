/*
 * Lets the user start, stop and switch between three audio streams played by the ServicioMusica
 * service. The stream address goes through GlobalVariables' radio value, and it is set before the
 * service is started. Each station button stops and then starts the service after changing that
 * address. The Play and Stop buttons swap visibility to show whether playback was requested. The
 * static isPlaying and iconoId fields keep that state and the station icon across view rebuilds:
 * onDestroyView saves the button state, and the next onCreateView restores it.
 */
package com.ixmeria.v3g.ui.home;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.beanie.samples.v3g.ServicioMusica;
import com.ixmeria.v3g.R;
import com.ixmeria.v3g.ui.GlobalVariables;

import java.io.InputStream;

public class HomeFragment extends Fragment {

    private InputStream recordingStream;
    private MediaPlayer player;
    private boolean isRecording = false;
    /**
     * Variables para instancias a los elementos de la aplicación
     */
    private ImageButton ImageButtonPlay, ImageButtonStopPlay, ImageButtonTechno, ImageButtonDeep, ImageButtonPod;
    private ImageView Icono;
    // Kept across views, as the stream is.
    private static boolean isPlaying = false;
    /**
     * Starts as icon1, the same icon the Techno button sets, so it matches the default address
     * onCreateView sets on first use.
     */
    private static int iconoId = R.drawable.icon1;
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.main, container, false);
        // Set by the first view only, so coming back to this screen keeps the chosen stream.
        if (GlobalVariables.getRadio() == null) GlobalVariables.setRadio("http://203.0.113.10:9954");
            /**
             * Relacionar variables con objetos gráficos de la aplicación
             */
            Icono = root.findViewById(R.id.imageView1);
            ImageButtonPlay = root.findViewById(R.id.imageButtonPlay);
            ImageButtonStopPlay = root.findViewById(R.id.imageButtonStopPlay);
            ImageButtonTechno = root.findViewById(R.id.imageButtonTechno);
            ImageButtonDeep = root.findViewById(R.id.imageButtonDeep);
            ImageButtonPod = root.findViewById(R.id.imageButtonPod);
            // iconoId is static, so a rebuilt view shows the last chosen station rather than the
            // default.
            Icono.setImageResource(iconoId);

            // Establecer cuales visibles (True) al cargar la aplicación
            ImageButtonPlay.setVisibility(isPlaying ? View.GONE : View.VISIBLE);
            ImageButtonStopPlay.setVisibility(isPlaying ? View.VISIBLE : View.GONE);

            // Play changes no address, so it restarts whatever station GlobalVariables last held.
            ImageButtonPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ImageButtonPlay.setVisibility(View.GONE);
                    ImageButtonStopPlay.setVisibility(View.VISIBLE);
                    getActivity().startService(new Intent(getActivity(), ServicioMusica.class));

                }
            });
            // Técno Click
            ImageButtonTechno.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ImageButtonPlay.setVisibility(View.GONE);
                    ImageButtonStopPlay.setVisibility(View.VISIBLE);
                    // The assignment inside the call both stores the icon in the static field and
                    // displays it, so the choice survives view rebuilds.
                    Icono.setImageResource(iconoId = R.drawable.icon1);
                    GlobalVariables.setRadio("http://203.0.113.10:9954");
                    // Stopping first means the following startService creates a new service
                    // instance rather than only delivering another start request to the running
                    // one.
                    getActivity().stopService(new Intent(getActivity(), ServicioMusica.class));
                    getActivity().startService(new Intent(getActivity(), ServicioMusica.class));
                }
            });
            // Deep Click
            ImageButtonDeep.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ImageButtonPlay.setVisibility(View.GONE);
                    ImageButtonStopPlay.setVisibility(View.VISIBLE);
                    Icono.setImageResource(iconoId = R.drawable.icon2);
                    // Same stop-then-start sequence as Techno, only with a different port and
                    // icon.
                    GlobalVariables.setRadio("http://203.0.113.10:9986");
                    getActivity().stopService(new Intent(getActivity(), ServicioMusica.class));
                    getActivity().startService(new Intent(getActivity(), ServicioMusica.class));
                }
            });
            // Podcast Click
            ImageButtonPod.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ImageButtonPlay.setVisibility(View.GONE);
                    ImageButtonStopPlay.setVisibility(View.VISIBLE);
                    Icono.setImageResource(iconoId = R.drawable.icon5);
                    // Same stop-then-start sequence as Techno, only with a different port and
                    // icon.
                    GlobalVariables.setRadio("http://203.0.113.10:9312");
                    getActivity().stopService(new Intent(getActivity(), ServicioMusica.class));
                    getActivity().startService(new Intent(getActivity(), ServicioMusica.class));
                }
            });

            // Stop leaves the radio address and icon unchanged, so a later Play resumes the same
            // station.
            ImageButtonStopPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ImageButtonPlay.setVisibility(View.VISIBLE);
                    ImageButtonStopPlay.setVisibility(View.GONE);

                    getActivity().stopService(new Intent(getActivity(), ServicioMusica.class));
                }
            });
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The Stop button's visibility serves as the playing flag. It is read here because it must
        // be saved before the view is rebuilt, and the field still holds the old button.
        isPlaying = ImageButtonStopPlay.getVisibility() == View.VISIBLE;
    }
}
