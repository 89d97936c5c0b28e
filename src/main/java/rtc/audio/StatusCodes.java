/*
 * Groups integer constants: the ERR_ codes, each equal to the number in its name, plus two nested
 * interfaces, Priority and ErrorCodes. Interface fields are implicitly public, static and final,
 * so they can be read through a qualified name or inherited by implementing classes. The nested
 * interfaces are implicitly static members, named from outside as StatusCodes.Priority and
 * StatusCodes.ErrorCodes.
 */
package rtc.audio;

public interface StatusCodes {

    int ERR_1107 = 1107;

    int ERR_1108 = 1108;

    int ERR_1109 = 1109;

    int ERR_1110 = 1110;

    int ERR_1111 = 1111;

    int ERR_1112 = 1112;

    int ERR_1113 = 1113;

    int ERR_1114 = 1114;

    int ERR_1115 = 1115;

    int ERR_1116 = 1116;

    int ERR_1117 = 1117;

    /**
     * The 1000 series is declared after the 1100 series; declaration order has no effect on the
     * values.
     */
    int ERR_1000 = 1000;

    int ERR_1001 = 1001;

    int ERR_1002 = 1002;

    int ERR_1003 = 1003;

    int ERR_1004 = 1004;

    int ERR_1005 = 1005;

    int ERR_1006 = 1006;

    int ERR_1007 = 1007;

    int ERR_1008 = 1008;

    int ERR_1009 = 1009;

    int ERR_1010 = 1010;

    int ERR_1011 = 1011;

    int ERR_1012 = 1012;

    int ERR_1013 = 1013;

    int ERR_1014 = 1014;

    int ERR_1015 = 1015;

    int ERR_1016 = 1016;

    int ERR_1017 = 1017;

    int ERR_1018 = 1018;

    int ERR_1100 = 1100;

    int ERR_1101 = 1101;

    int ERR_1102 = 1102;
  
    int ERR_1103 = 1103;

    int ERR_1104 = 1104;

    int ERR_1105 = 1105;

    int ERR_1106 = 1106;
    
/**
 * Priority
 */
interface Priority
{
    /**
     * Levels run from 1 to 3, each value matching the digit in its name.
     */
    int LEVEL_1 = 1;

    int LEVEL_2 = 2;

    int LEVEL_3 = 3;
}

interface ErrorCodes {
    /**
     * Four values are declared, each equal to the number in its name.
     */
    int VALUE_4001 = 4001;

    int VALUE_4004 = 4004;

    int VALUE_4005 = 4005;

    int VALUE_4006 = 4006;
}

}
