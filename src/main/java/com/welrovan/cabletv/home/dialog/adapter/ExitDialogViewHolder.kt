/*
 * Holds one exit-recommendation item view, typed as UiModeView for binding.
 */
package com.welrovan.cabletv.home.dialog.adapter

import androidx.recyclerview.widget.RecyclerView

import com.welrovan.cabletv.ui.business.UiModeView

class ExitDialogViewHolder(var itemView: UiModeView) : RecyclerView.ViewHolder(itemView)
