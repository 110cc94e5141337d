package com.uni.benbridge.utils

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

/** Refuses the text selection action mode, so cut, copy and paste are not offered. */
internal class DisableOptionsCallback : ActionMode.Callback {
    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?) = false
    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?) = false
    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?) = false
    override fun onDestroyActionMode(mode: ActionMode?) {}
}
