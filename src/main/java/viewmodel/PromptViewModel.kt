package viewmodel

import androidx.lifecycle.ViewModel

/** The image enhance page's prompt view model; the page holds one and calls none of its members. */
class PromptViewModel : ViewModel()
