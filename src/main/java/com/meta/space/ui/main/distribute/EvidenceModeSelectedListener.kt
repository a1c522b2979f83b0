/*
 * Switches an evidence form between two layouts whenever a selection changes in an AdapterView.
 * Position 0 hands the same eight views to updateEvidenceModeText, and every other position hands
 * them to updateEvidenceModeImage.
 */
package com.meta.space.ui.main.distribute

import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.TextView

class EvidenceModeSelectedListener(
    private val tvContentTitle: TextView,
    private val etContent: EditText,
    private val tvFileLinksTitle: TextView,
    private val etFileUrls: EditText,
    private val cardSelector: View,
    private val scrollThumbs: HorizontalScrollView,
    private val btnAddMore: View,
    private val tvFormatHint: TextView
) : AdapterView.OnItemSelectedListener {
    /**
     * Only position decides the layout; view and id are ignored, so a null view is fine.
     */
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        if (position == 0) {
            updateEvidenceModeText(
                tvContentTitle,
                etContent,
                tvFileLinksTitle,
                etFileUrls,
                cardSelector,
                scrollThumbs,
                btnAddMore,
                tvFormatHint
            )
        } else {
            updateEvidenceModeImage(
                tvContentTitle,
                etContent,
                tvFileLinksTitle,
                etFileUrls,
                cardSelector,
                scrollThumbs,
                btnAddMore,
                tvFormatHint
            )
        }
    }

    /**
     * Clearing the selection leaves whichever layout was applied last.
     */
    override fun onNothingSelected(parent: AdapterView<*>) {}
}
