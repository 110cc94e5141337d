package com.uni.benbridge.utils

import android.app.AlertDialog
import android.view.View
import com.uni.benbridge.data.network.model.config.BrokerData
import com.uni.benbridge.databinding.LayoutShareBrokerUrlBinding

/**
 * The broker popup's Share button: hands the mark-up value, note and the chosen increase type's
 * key to the listener, whose share request sends them along, then closes the popup.
 */
internal class BrokerShareListener(
    private val binding: LayoutShareBrokerUrlBinding,
    private val brokerData: BrokerData,
    private val listener: DialogListener,
    private val dialog: AlertDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val data = HashMap<String, Any>()
        data["proshalog_increase_value"] = binding.etIncreaseValue.text.toString()
        data["proshalog_increase_note"] = binding.etIncreaseNote.text.toString()
        brokerData.proshalogIncreaseType?.getOrNull(binding.spinIncreaseType.selectedItemPosition)?.let {
            data["proshalog_increase_type"] = it.key.toString()
        }
        dialog.dismiss()
        listener.onDialogReturnData(dialog, data)
    }
}
