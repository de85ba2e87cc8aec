/*
 * Groups six empty nested interfaces; none declares any member, so each acts only as a named type.
 */
package com.valvivia.zmoofit.cmd.constans;

public class CmdValues {

    public interface ID_READ {
    }

    public interface ID_WRITE {
    }

    public interface ID_MESSAGE {
    }

    public interface ID_PHONE {
    }

    public interface ID_SETTING {
    }
//下面是应用自己的命令id

    public interface ID_SYNC {
    }
}
