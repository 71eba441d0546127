package com.evvovio.appplatform.sell.utils;

/**
 * 商城模块的工具: 服务器地址、按类名跳转、请求失败提示等同通用工具
 */
public class Utils extends com.evvovio.appplatform.common.utils.Utils {
}
