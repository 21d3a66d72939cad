/*
 * Holds the layout of an RFID record as int constants: each field has an INDEX start offset and a
 * LENGTH width, and peg, canvas and size also carry a TYPE code. The offsets are not declared in
 * order.
 */
package com.valratro.api;

public class RFID {
	public static final int INDEX_ID = 0;

    //桨板
    public static final int INDEX_PEG = 5;
    /**
     * The TYPE codes are 0 for peg, 1 for canvas and 2 for size.
     */
    public static final int TYPE_PEG = 0;
    public static final int LENGTH_PEG = 1;

    //板框
    public static final int INDEX_CANVAS = 6;
    public static final int TYPE_CANVAS = 1;
    public static final int LENGTH_CANVAS = 1;

    //尺寸
    public static final int INDEX_SIZE = 4;
    public static final int TYPE_SIZE = 2;
    public static final int LENGTH_SIZE = 1;

    //批号
    public static final int INDEX_BATCH = 7;
    public static final int LENGTH_BATCH = 4;

    //艺术家编号
    public static final int INDEX_ARTIST_ID = 18;
    public static final int LENGTH_ARTIST_ID = 2;

    //作画编号
    public static final int INDEX_ARTWORK_ID = 20;
    public static final int LENGTH_ARTWORK_ID = 2;

    //作画时间
    public static final int INDEX_ARTWORK_TIME = 22;
    public static final int LENGTH_ARTWORK_TIME = 4;

    //状态
    public static final int INDEX_STATUS = 16;
    public static final int LENGTH_STATUS = 2;

    //出入记录编号
    public static final int INDEX_C_ID = 28;
    public static final int LENGTH_C_ID = 2;

    //出入记录时间
    public static final int INDEX_C_TIME = 30;
    public static final int LENGTH_C_TIME = 4;

    //出入记录位置
    public static final int INDEX_C_LOCATION = 34;
    public static final int LENGTH_C_LOCATION = 2;

    /**
     * The last field, C_LOCATION, ends at 34 + 2 = 36, which equals this total.
     */
    public static final int LENGTH_TOTAL = 36;
    public static final int LENGTH_ID = 4;
}
