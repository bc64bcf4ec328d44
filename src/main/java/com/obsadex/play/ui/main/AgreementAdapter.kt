/*
 * Binds each AgreementModel to an item_agreement row: Glide loads the icon into ivIcon and the
 * content text goes into tvContent, and the row is left unbound when the holder has no data
 * binding.
 */
package com.obsadex.play.ui.main

import com.obsadex.play.databinding.ItemAgreementBinding
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cszs.freemusicasyoulike.R

class AgreementAdapter : BaseQuickAdapter<AgreementModel, BaseDataBindingHolder<ItemAgreementBinding>>(R.layout.item_agreement) {

    override fun convert(holder: BaseDataBindingHolder<ItemAgreementBinding>, item: AgreementModel) {
        holder.dataBinding?.let {
            Glide.with(it.ivIcon)
                .load(item.icon)
                .into(it.ivIcon)
            it.tvContent.text = item.content
        }
    }
}
