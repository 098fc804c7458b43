/*
 * Shared Byte constants parsed from decimal strings; ALT_ONE and ALT_TWO hold the same values as
 * CODE_ONE and CODE_TWO.
 */
package cn.telvefen.thirdapp.util;

public interface ByteConstants {
    Byte CODE_ONE = Byte.valueOf("1");
    Byte CODE_TWO = Byte.valueOf("2");
    Byte CODE_THREE = Byte.valueOf("3");

    Byte ALT_ONE = Byte.valueOf("1");
    Byte ALT_TWO = Byte.valueOf("2");
}
