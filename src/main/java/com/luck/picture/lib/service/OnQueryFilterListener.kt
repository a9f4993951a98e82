package com.luck.picture.lib.service

/**
 * Filters the media the picture selector lists: the library's filter.
 */
typealias OnQueryFilterListener = com.luck.picture.lib.interfaces.OnQueryFilterListener
