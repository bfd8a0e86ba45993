/*
 * Declares top-level string constants: a log tag, short data-point keys, ad-configuration keys and
 * keys for small-image and large-image settings.
 */
package com.xm.newcmysdk.utils

/**
 * 常量
 */



const val TAG = "cmydata"


/*** 数据点常量 ****/
const val A = "a"
const val V = "v"
const val Y = "y"
const val C = "c"
const val M = "m"
const val O = "o"
const val P = "p"
const val XMX = "xmx"
const val CX = "cx"
const val KSX = "ksx"
const val VX = "vx"
const val AC = "ac"
const val CP = "cp"
const val KS = "ks"
const val LOOP = "loop"
const val PS = "ps"
const val SM = "sm"
const val LOG ="log"
const val VIVO ="vivo"
const val XM ="xm"

const val REG ="reg"

/**
 * These values mix upper and lower case, unlike the all-lowercase data-point keys above, so any
 * exact string comparison must use them exactly as written.
 */
const val AD_MODE ="Mode"
const val NATIVE ="Native"
const val POS_ID ="PosId"
const val AD_SOURCE ="Ads"
const val AD_SUM ="adsum"
const val AD_LIMIT ="adlimit"
const val LOOP_AD ="loopad"
const val XT_AD ="xtad"
const val KEY_NAME = "keyName"

/**小图 图片链接*/
const val IMAGE_URL = "img"

/**
 * UNLOCK is all uppercase, unlike the other values in this file.
 */
const val LIMITS = "limits"
const val UNLOCK = "UNLOCK"

/**小图 网页链接*/
const val WEB_URL = "url"

/**字符串的分割符*/
const val SPLIT_TAG = ","
/**大图参数*/
const val PARAMETERS = "parameters"
/**大图 轮播停留的时长*/
const val LARGEAD_LOOP ="largeAd_loop"
/**大图 轮播点*/
const val LARGEAD_POINT ="largeAd_point"
