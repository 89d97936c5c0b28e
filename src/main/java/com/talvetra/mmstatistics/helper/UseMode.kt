package com.talvetra.mmstatistics.helper

/** How the pack's cache file is used: made for one upload and deleted after it. */
enum class UseMode { CreateThenDelete }
