/*
 * Shows a bottom sheet listing the user's song sheets so the caller can pick one, and lets the
 * user create a new sheet from inside it. onCreate wires up the list, exposes the create-sheet
 * entry in one of three ways depending on layout checks, and starts the first load. Creating and
 * loading both run in the activity's lifecycleScope, with SheetRepository calls made on the IO
 * dispatcher. A successful insert reloads the list, and callers receive the tapped sheet through
 * setSheetSelectCallback.
 */
package com.obsadex.play.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.obsadex.play.databinding.DialogAddToSheetBinding
import com.obsadex.play.db.table.SheetEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cszs.freemusicasyoulike.R
import com.didichuxing.doraemonkit.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.DialogHelper
import unnamed.SheetRepository
import unnamed.isAddSheetInLayout
import unnamed.isAddSheetWithCancelInLayout
import unnamed.click

class BottomAddToSheetDialog(val activity: FragmentActivity) : BottomSheetDialog(activity) {
    /**
     * The binding is inflated when the dialog is constructed but only becomes the content in
     * onCreate.
     */
    private val binding = DialogAddToSheetBinding.inflate(LayoutInflater.from(activity))

    private val sheetAdapter by lazy {
        SheetAdapter()
    }

    /**
     * Receives the tapped sheet; if setSheetSelectCallback is never called, row taps do nothing.
     */
    private var listener: ((SheetEntity) -> Unit)? = null

    fun setSheetSelectCallback(listener: (SheetEntity) -> Unit) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.adapter = sheetAdapter
        // Only one branch runs, so the first check wins. Views looked up by id may be missing, and
        // the safe call then skips attaching the click handler.
        if (isAddSheetInLayout()) {
            val llAddSheet = binding.root.findViewById<View>(R.id.ll_add_sheet)
            llAddSheet?.click {
                DialogHelper.showCreateSheetDialog(activity) { name, dismissDialog ->
                    this.createSheet(name, dismissDialog)
                }
            }
        } else if (isAddSheetWithCancelInLayout()) {
            val llAddSheet = binding.root.findViewById<View>(R.id.ll_add_sheet)
            llAddSheet?.click {
                DialogHelper.showCreateSheetDialog(activity) { name, dismissDialog ->
                    this.createSheet(name, dismissDialog)
                }
            }

            val stvCancel = binding.root.findViewById<View>(R.id.stv_cancel)
            stvCancel?.click {
                dismiss()
            }
        } else {
            // When neither layout check matches, the create-sheet entry is inflated on its own and
            // handed to the adapter instead of being found in the dialog layout.
            val layoutEdit =
                View.inflate(activity, R.layout.layout_add_to_sheet, null)
            layoutEdit.click {
                DialogHelper.showCreateSheetDialog(activity) { name, dismissDialog ->
                    this.createSheet(name, dismissDialog)
                }
            }
            sheetAdapter.addHeaderView(layoutEdit)
        }

        // 点击关闭
        binding.tvCancel.click {
            dismiss()
        }

        sheetAdapter.setOnItemClickListener { _, _, position ->
            val item = sheetAdapter.data[position]
            // The dialog is not dismissed here, so closing it after a pick is left to the
            // listener.
            listener?.invoke(item)
        }
        // Runs after the adapter is attached, so setList has a target.
        loadSheetData()
    }

    /**
     * dismissDialog runs only after a successful insert, once the reload has been requested.
     */
    private fun createSheet(name: String, dismissDialog: () -> Unit) {
        activity.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                SheetRepository.insertSheet(name) {
                    // Result codes from insertSheet: -1 means the sheet limit is reached, -2 means
                    // the name already exists, and any other value counts as success.
                    when (it) {
                        -1 -> {
                            ToastUtils.showShort("最多创建15个歌单")
                        }

                        -2 -> {
                            ToastUtils.showShort("歌单名称已存在")
                        }

                        else -> {
                            loadSheetData()
                            dismissDialog()
                            ToastUtils.showShort("新建成功")
                        }

                    }
                }
            }
        }
    }

    private fun loadSheetData() {
        activity.lifecycleScope.launch {
            val songSheetList = withContext(Dispatchers.IO) {
                SheetRepository.queryAllSheet()
            }
            withContext(Dispatchers.Main) {
                val asReversed = mutableListOf<SheetEntity>()
                // Inserting each item at index 0 reverses the order, so a query result of [A, B,
                // C] is shown as [C, B, A].
                songSheetList.forEach { sheet ->
                    asReversed.add(0, sheet)
                }
                sheetAdapter.setList(asReversed)
            }
        }
    }

    private class SheetAdapter :
        BaseQuickAdapter<SheetEntity, BaseViewHolder>(R.layout.item_add_to_sheet) {
        /**
         * Binds one row with the sheet name and its song count plus the 首 suffix, so a size of 3
         * shows "3首". Missing views are skipped through getViewOrNull.
         */
        override fun convert(holder: BaseViewHolder, item: SheetEntity) {
            val tvTitle = holder.getViewOrNull<TextView>(com.cssq.base.R.id.tvTitle)
            val tvSize = holder.getViewOrNull<TextView>(R.id.tvSize)
            tvTitle?.text = item.name
            tvSize?.text = "${item.size}首"
        }
    }
}
