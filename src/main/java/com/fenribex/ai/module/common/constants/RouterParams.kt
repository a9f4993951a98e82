/*
 * Keeps shared routing values in one object: mutable fields that any caller can read or overwrite,
 * an observable position pair, integer codes for categories and switch actions, and string key
 * names.
 */
package com.fenribex.ai.module.common.constants

import androidx.lifecycle.MutableLiveData

object RouterParams {
    /**
     * A single LiveData lives for the whole process and holds no value until a caller sets a pair.
     */
    val mineSecondLevelPosition: MutableLiveData<Pair<Int, Int>> = MutableLiveData()
    //添加资源
    var addCategory = -1
    var category: Int = -1//分类
    const val CATEGORY_ALL = 1001//分类
    const val CATEGORY_VIDEO = 1002//分类
    const val CATEGORY_PIC = 1003//分类
    const val CATEGORY_AUDIO = 1004//分类

    var onActonSwitchTasks = false

    var switchITMode = 0

    var switchBgm: Int = 1
    //acton跳转到tasks
    const val ACTON_SWITCH_TASKS = 100
    //跳转到mine
    const val ACTON_SWITCH_MINE = 101
    //跳转到home
    const val ACTON_SWITCH_HOME = 102
    //跳转到inspiration
    const val ACTON_SWITCH_INSPIRATION = 103
    const val KEY_ID = "id"
    const val KEY_LOADING = "loading"
    const val KEY_SID = "sid"
    const val KEY_WSID = "wsid"
    const val KEY_IDEXTRA = "idExtra"
    /**
     * The name KEY_IDEXTRAFunction maps to the string idExtraExtra.
     */
    const val KEY_IDEXTRAFunction = "idExtraExtra"
    const val KEY_DATA = "data"
    const val KEY_TEXT = "text"
    const val KEY_URL = "url"
    const val KEY_MODE = "mode"
    const val KEY_MODEL = "model"

    const val KEY_TYPE = "type"
    // limit the size of res max,min
    const val KEY_SIZELIMIT = "sizeLimit"

    //i2V,tov
    const val KEY_I2VIDEO = "image2Video"
    const val KEY_T2VIDEO = "text2Video"
    const val KEY_VIDEOCONTINUE = "videoContinuation"

    //push url
    const val KEY_PUSH_URL = "pushUrl"

    //article detail url
    const val KEY_PIC_PATH = "picPath"

    //task id
    const val KEY_TASKID = "taskId"
    const val KEY_FILEID = "fileId"
}
