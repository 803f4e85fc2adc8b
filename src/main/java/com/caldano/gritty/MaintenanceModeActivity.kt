package com.caldano.gritty

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.caldano.gfxfit.R
import com.caldano.gritty.ui.launcher.LaunchActivity
import logging.Logger

/**
 * Shown when the studio's services answer that they are down for maintenance; "Try again" starts
 * the app over.
 */
class MaintenanceModeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.debug()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maintenance_mode)
        findViewById<Button>(R.id.maintenance_retry).setOnClickListener {
            Logger.info { "CLICK: maintenance retry" }
            startActivity(
                Intent(this, LaunchActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
            finish()
        }
    }
}
