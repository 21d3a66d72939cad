/*
 * Byte codes for the device protocol: command bytes, sub-commands grouped under each command, and
 * status and error codes. TempYModemActivity compares the first received byte with CMD_T and
 * CMD_E. The packet classes write CMD_C with SUB_C_INFO or SUB_C_ANY into their first two bytes.
 */
package com.valratro.api.entity;

public class CMD {

    /**
     * Sub-command codes only mean something together with their command byte: 0x04 is
     * SUB_T_BATTERY, SUB_C_ANY and SUB_D_COLLECTOR_INFO.
     */
    public final static byte CMD_T = (byte) 0x54;
    public final static byte SUB_T_EPC = 0x01;//主动轮询 EPC
    public final static byte SUB_T_LOG = 0x02;//获取日志信息
    public final static byte SUB_T_VERSION = 0x03;//获取版本信息
    public final static byte SUB_T_BATTERY = 0x04;//获取电量信息
    public final static byte SUB_T_UPDATE = 0x05;//进入YModem 升级模式
    public final static byte CMD_E = (byte) 0x45;
    public final static byte CMD_C = (byte) 0x43;
    public final static byte SUB_C_INFO = 0x01;//信息设置
    public final static byte SUB_C_ANY = 0x04;//通用信息设置
    public final static byte CMD_D = (byte) 0x44;
    public final static byte SUB_D_FRAME_INFO = 0x03;//信息后台通知
    public final static byte SUB_D_COLLECTOR_INFO = 0x04;
    public final static byte SUB_D_ARTWORK_INFO = 0x05;
    public final static byte SUB_D_UNLOCK = 0X06;
    public final static byte SUB_D_LOCK = 0X07;
    public final static byte SUB_D_ANY = 0X08;
    public final static byte SUB_D_USER_LOCK = 0X09;

    /**
     * Values above 0x7F need the (byte) cast and are stored signed, so RET_SUCCESS holds -85.
     */
    public static final byte RET_SUCCESS = (byte) 0xAB;//返回成功
    public static final byte ERROR_F1 = (byte) 0xF1;//命令错误 不属于指定的command
    public static final byte ERROR_A0 = (byte) 0xA0;//信息长度异常
    public static final byte ERROR_B0 = (byte) 0xB0;//协议版本错误
    public static final byte ERROR_C0 = (byte) 0xC0;//信息类型错误，服务器未定义的数据类型
    public static final byte ERROR_D0 = (byte) 0xD0;//信息含义错误，在数据类型正确的情况下服务编号未定义
    public static final byte ERROR_C4 = (byte) 0xC4;//暂时无法执行对应命令

    /**
     * ERROR_BATTERY_LOW and ERROR_05 share 0x05, so one switch cannot list both as case labels.
     */
    public static final byte ERROR_BATTERY_LOW = 0x05;
    public static final byte ERROR_05 = 0x05;
    public static final byte ERROR_09 = 0x09;
    public static final byte ERROR_10 = 0x10;
    public static final byte ERROR_12 = 0x12;
    public static final byte ERROR_13 = 0x13;
    public static final byte ERROR_15 = 0x15;
    public static final byte ERROR_16 = 0x16;
    public static final byte ERROR_17 = 0x17;
    public static final byte ERROR_20 = 0x20;

}
