package be.bribelia.driver;

import android.content.Intent;
import android.os.Bundle;

import com.getcapacitor.BridgeActivity;

/** Activité unique : la page du livreur dans le pont Capacitor. */
public class MainActivity extends BridgeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        registerPlugin(DriverSetupPlugin.class);
        super.onCreate(savedInstanceState);
        openUrl(getIntent());
    }

    /** Notification touchée alors que l'app tourne déjà (FLAG_ACTIVITY_SINGLE_TOP). */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openUrl(intent);
    }

    /** Charge l'url d'une notification, s'il y en a une. */
    private void openUrl(Intent intent) {
        String url = intent.getStringExtra("url");
        if (url != null && !url.isEmpty()) getBridge().getWebView().loadUrl(url);
    }
}
