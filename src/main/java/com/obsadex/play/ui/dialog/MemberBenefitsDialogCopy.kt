/*
 * Offers the member benefit in a dialog fragment that cannot be cancelled, and reports each button
 * tap to the caller as a BenefitAction.
 */
package com.obsadex.play.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.cszs.freemusicasyoulike.R
import unnamed.BenefitAction

/** The member-benefit offer as a dialog fragment; each button reports its BenefitAction. */
class MemberBenefitsDialogCopy(private val onAction: (BenefitAction) -> Unit) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Back presses and outside taps are ignored, and no button dismisses the dialog itself, so
        // closing it is left to onAction.
        isCancelable = false
        val view = inflater.inflate(R.layout.dialog_member_benefits, container, false)
        view.findViewById<View>(R.id.tv_receive).setOnClickListener { onAction(BenefitAction.AGREE) }
        view.findViewById<View>(R.id.tv_support).setOnClickListener { onAction(BenefitAction.SUPPORT) }
        // The refuse button and the close icon both report CLOSE, so the caller sees them as the
        // same action.
        view.findViewById<View>(R.id.tv_refuse).setOnClickListener { onAction(BenefitAction.CLOSE) }
        view.findViewById<View>(R.id.tv_close).setOnClickListener { onAction(BenefitAction.CLOSE) }
        return view
    }
}
