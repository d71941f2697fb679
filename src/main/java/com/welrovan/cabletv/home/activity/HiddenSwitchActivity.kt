/*
 * Hidden screen that shows the test or release state and the layout name and version from
 * HiddenSwitchModel, and has a button that toggles the mode. Any of the three LiveData values
 * triggers a full rebind.
 */
package com.welrovan.cabletv.home.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.welrovan.cabletv.home.R
import com.welrovan.cabletv.home.activity.model.HiddenSwitchModel
import com.welrovan.cabletv.home.databinding.HiddenSwitchActivityBinding

class HiddenSwitchActivity : FragmentActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, HiddenSwitchActivity::class.java))
        }

    }
    
    private var binding: HiddenSwitchActivityBinding? = null
    
    val isTest = 1
    
    /**
     * Created lazily by viewModels() and kept across configuration changes, so the observers
     * reattach to the same data.
     */
    private val model: HiddenSwitchModel by viewModels()
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.hidden_switch_activity)

        // Must run after setContentView, because before that binding is null and the safe calls
        // would silently skip the click listener.
        initListener()
    }

    private fun initListener() {
        model.isTest().observe(this){
            // Any change rebinds the whole model, and executePendingBindings applies it at once
            // rather than on the next frame.
            binding?.model = model
            binding?.executePendingBindings()
        }
        model.getLayoutName().observe(this){
            binding?.model = model
            binding?.executePendingBindings()
        }
        model.getLayoutVersion().observe(this){
            binding?.model = model
            binding?.executePendingBindings()
        }
        binding?.hiddenSwitchTestButton?.setOnClickListener {
            model.switchTestRelease()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Dropping the binding releases its view references once the activity is destroyed.
        binding = null
    }

}
