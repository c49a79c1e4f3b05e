/*
 * Sorts file entries newest first by time as Long; entries with null time sort last.
 */
package com.mg.dashcam.viewmodel

import com.mg.dashcam.models.FileData

import kotlin.comparisons.compareValues

class SharedViewModelFileListComparator<T> : Comparator<FileData>{
    override fun compare(a: FileData, b: FileData): Int = compareValues(b.time?.toLong(), a.time?.toLong())

}
