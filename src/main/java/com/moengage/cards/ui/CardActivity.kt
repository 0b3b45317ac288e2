/*
 * Hosts the card feed screen. onCreate resolves the SDK instance from the "moe_app_id" extra, sets
 * up the toolbar with an up button, and places a CardListFragment into the feedFragment container,
 * passing the resolved instance's appId in the fragment's arguments. The other lifecycle callbacks
 * call their super method and then log through that instance, so sdkInstance must be assigned in
 * onCreate before any of them runs.
 */
package com.moengage.cards.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ixtania.movies.R
import d.i.b.b.CardListFragment
import d.i.c.h.a1.SdkInstance
import d.i.c.h.InstanceManager

public class CardActivity : AppCompatActivity() {

    private lateinit var sdkInstance: SdkInstance
    private val tag = "CardsUI_1.3.0_CardActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.moe_activity_card)
        // A missing extra, a missing key and a null value all become an empty string, and an empty
        // string selects the default instance below.
        val appId = intent.extras?.getString("moe_app_id", "") ?: ""
        // Stops with IllegalStateException rather than running without an instance: an empty id
        // needs a default instance, and a non-empty id must match an initialised one.
        this.sdkInstance = if (appId.isEmpty())
            InstanceManager.getDefaultInstance()
                ?: throw IllegalStateException("Either pass instance Id or initialise default Instance")
        else
            InstanceManager.get(appId)
                ?: throw IllegalStateException("SDK not initialised with given App-id")
        sdkInstance.logger.log(message = { "$tag onCreate() : " })
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportFragmentManager.beginTransaction().replace(
            R.id.feedFragment,
            CardListFragment().also { fragment ->
                fragment.arguments = Bundle().also { bundle ->
                    bundle.putString("moe_app_id", sdkInstance.appId)
                }
            }).commit()

    }

    override fun onDestroy() {
        super.onDestroy()
        sdkInstance.logger.log(message = { "$tag onDestroy() : " })
    }

    override fun onPause() {
        super.onPause()
        sdkInstance.logger.log(message = { "$tag onPause() : " })
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        sdkInstance.logger.log(message = { "$tag onRestoreInstanceState() : " })
    }

    override fun onResume() {
        super.onResume()
        sdkInstance.logger.log(message = { "$tag onResume() : " })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        sdkInstance.logger.log(message = { "$tag onSaveInstanceState() : " })
    }

    override fun onStart() {
        super.onStart()
        sdkInstance.logger.log(message = { "$tag onStart() : " })
    }

    override fun onStop() {
        super.onStop()
        sdkInstance.logger.log(message = { "$tag onStop() : " })
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
