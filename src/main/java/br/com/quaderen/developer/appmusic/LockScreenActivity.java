package br.com.quaderen.developer.appmusic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Calendar;
import java.util.Locale;

import br.com.quaderen.developer.appmusic.databinding.ActivityLockScreenBinding;
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.services.MusicService;
import br.com.quaderen.developer.appmusic.utils.ActivityUtilsKt;
import br.com.quaderen.developer.appmusic.utils.helper.StaticValues;

/**
 * Tela de bloqueio do player (aberta pela notificacao de tela cheia de utils/lockscreen): hora,
 * musica tocando e os controles do MusicService. Deslizar o botao, desbloquear o aparelho ou o
 * servico parar fecha a tela.
 */
public class LockScreenActivity extends AppCompatActivity {

    private ActivityLockScreenBinding binding;
    private final Handler relogio = new Handler(Looper.getMainLooper());

    private final Runnable atualizarHora = new Runnable() {
        @Override
        public void run() {
            Calendar agora = Calendar.getInstance();
            binding.txtHora.setText(String.format(Locale.getDefault(), "%02d", agora.get(Calendar.HOUR_OF_DAY)));
            binding.txtMin.setText(String.format(Locale.getDefault(), "%02d", agora.get(Calendar.MINUTE)));
            relogio.postDelayed(this, (60 - agora.get(Calendar.SECOND)) * 1000L);
        }
    };

    // Mesmos avisos que a Main recebe: 273619 = tela desbloqueada, 99 = servico parou
    private final BroadcastReceiver ouvinteServico = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int acao = intent.getIntExtra("action", -1);
            if (acao == 273619 || acao == 99)
                finish();
            else
                atualizar();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtilsKt.turnScreenOnAndKeyguardOff(this);
        binding = ActivityLockScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        StaticValues.getInstance().lockScreenCreate = true;

        binding.swipeBtn.setOnActiveListener(this::finish);
        binding.ivPlayPause.setOnClickListener(v -> {
            MusicService servico = StaticValues.getInstance().getMusicService();
            if (servico == null) return;
            if (servico.isPlaying())
                servico.pause(true, 9);
            else
                servico.onStart();
            atualizar();
        });
        binding.ivNext.setOnClickListener(v -> {
            MusicService servico = StaticValues.getInstance().getMusicService();
            if (servico != null) servico.next();
        });
        binding.ivPrevious.setOnClickListener(v -> {
            MusicService servico = StaticValues.getInstance().getMusicService();
            if (servico != null) servico.previous();
        });
        binding.ivLoop.setOnClickListener(v -> {
            MusicService servico = StaticValues.getInstance().getMusicService();
            if (servico == null) return;
            servico.setLoop(!servico.isLoop());
            atualizar();
        });
        binding.ivAleatorio.setOnClickListener(v -> {
            MusicService servico = StaticValues.getInstance().getMusicService();
            if (servico == null) return;
            servico.setAleatorio(!servico.isAleatorio());
            atualizar();
        });

        LocalBroadcastManager.getInstance(this).registerReceiver(ouvinteServico,
                new IntentFilter("mFSr" + getString(R.string.class_ouvinte_localizacao)));
        atualizarHora.run();
        atualizar();
    }

    /**
     * Titulo, artista e icones conforme o servico; sem servico nao ha o que controlar.
     */
    private void atualizar() {
        MusicService servico = StaticValues.getInstance().getMusicService();
        if (servico == null) {
            finish();
            return;
        }
        try {
            ItemWithVersoes tocando = servico.getMusicPlaying();
            if (tocando != null) {
                binding.txtTitle.setText(tocando.getTitulo());
                binding.txtSubTitle.setText(tocando.getSubTitulo());
            }
            binding.ivPlayPause.setImageResource(servico.isPlaying() ? R.drawable.ic_pause : R.drawable.ic_play);
            binding.ivLoop.setImageResource(servico.isLoop() ? R.drawable.loop_color : R.drawable.ic_loop_black_24dp);
            binding.ivAleatorio.setImageResource(servico.isAleatorio() ? R.drawable.shuffle_color : R.drawable.aleatorio_white);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        relogio.removeCallbacks(atualizarHora);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(ouvinteServico);
        StaticValues.getInstance().lockScreenCreate = false;
        ActivityUtilsKt.turnScreenOffAndKeyguardOn(this);
        super.onDestroy();
    }
}
