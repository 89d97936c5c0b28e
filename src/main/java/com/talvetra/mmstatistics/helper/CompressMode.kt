package com.talvetra.mmstatistics.helper

/** How a pack file is written before upload. */
enum class CompressMode { None, GZIP }
