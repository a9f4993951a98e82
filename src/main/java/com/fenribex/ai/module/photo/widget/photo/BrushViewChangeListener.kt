/*
 * Callback contract that pairs start and stop events for strokes and for drag-scaling, plus add
 * and remove events carrying the DrawingView concerned.
 */
package com.fenribex.ai.module.photo.widget.photo

interface BrushViewChangeListener {

    /*涂鸦开始*/
    fun onStartDrawing()

    /*一笔涂鸦结束*/
    fun onStopDrawing()

    /*涂鸦添加*/
    fun onViewAdd(drawingView: DrawingView)

    /*涂鸦删除*/
    fun onViewRemoved(drawingView: DrawingView)

    /*涂鸦大小改变-开始*/
    fun onStartDragScale()

    /*涂鸦大小改变-结束*/
    fun onStopDragScale()


}
