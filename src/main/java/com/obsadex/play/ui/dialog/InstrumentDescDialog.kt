package com.obsadex.play.ui.dialog

import com.obsadex.play.base.BaseDialogFragment
import com.obsadex.play.databinding.DialogInstrumentDescBinding
import com.cszs.freemusicasyoulike.R

/** Shows one instrument: its icon, name and description, from the arguments icon, title and content. */
class InstrumentDescDialog : BaseDialogFragment<DialogInstrumentDescBinding>() {
    override fun getLayoutId() = R.layout.dialog_instrument_desc

    override fun initView() {
        val args = requireArguments()
        mDataBinding.ivIcon.setImageResource(args.getInt("icon"))
        mDataBinding.tvTitle.text = args.getString("title")
        mDataBinding.tvContent.text = args.getString("content")
        mDataBinding.tvClose.setOnClickListener { dismiss() }
    }
}
