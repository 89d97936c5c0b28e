/*
 * The keyboard's search action drives the screen. The text is trimmed, and if it is not empty it
 * becomes keyword, the history frame gives way to the result frame, and the text is handed to the
 * SearchTabFragment in that frame. The first search creates the fragment; later searches find it
 * by the frame id and reuse it.
 */
package com.talvetra.miraimind.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import app.binding2.SearchActivityBinding

/** The search screen: the typed keyword is searched in the character and creator tabs of SearchTabFragment. */
class SearchActivity : AppCompatActivity() {

    /** The keyword last searched; the result rows highlight it. */
    var keyword: String = ""
        private set

    private lateinit var binding: SearchActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.cancel.setOnClickListener { finish() }
        // Only clears the input; the results and keyword stay as they were.
        binding.deleteIcon.setOnClickListener { binding.input.setText("") }
        binding.input.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) search(binding.input.text.toString().trim())
            // Returns true only for the search action, which marks it handled; other actions fall
            // through to the default behaviour.
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
    }

    private fun search(text: String) {
        // A blank or whitespace-only entry, trimmed to empty, starts no search and leaves the
        // screen unchanged.
        if (text.isEmpty()) return
        // Set before the fragment is created, so a tab that reads keyword from this activity
        // during setup already sees the new text.
        keyword = text
        binding.historyFrame.visibility = View.GONE
        binding.searchFrame.visibility = View.VISIBLE
        val tab = supportFragmentManager.findFragmentById(binding.searchFrame.id) as? SearchTabFragment
        if (tab == null) {
            val fragment = SearchTabFragment()
            // commitNow attaches the fragment at once, so it is in the manager before onQuery is
            // called on it, and the next search finds it by id.
            supportFragmentManager.beginTransaction().replace(binding.searchFrame.id, fragment).commitNow()
            fragment.onQuery(text)
        } else {
            tab.onQuery(text)
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, SearchActivity::class.java))
        }
    }
}
