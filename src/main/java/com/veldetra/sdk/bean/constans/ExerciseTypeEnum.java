/*
 * Table of exercise types, each pairing a one-byte code with a display name, used to turn a
 * numeric code into a constant and back. The 125 constants carry consecutive codes 0x00 to 0x7c in
 * declaration order, and getExerciseTypeByValue does the reverse mapping by scanning them. Each
 * constant also exposes its code and name through the IConstantsEnum contract, so generic code can
 * read both without knowing this type.
 */
package com.veldetra.sdk.bean.constans;

public enum ExerciseTypeEnum implements IConstantsEnum {
    /**
     * Codes are dense from 0x00, so each value currently equals its ordinal(), but lookup compares
     * value and does not depend on that.
     */
    TYPE_RUN(0x00, "跑步"),
    TYPE_WALK_FAST(0x01, "健走"),
    TYPE_CYCLING(0x02, "骑行"),
    TYPE_BASKETBALL(0x03, "篮球"),
    TYPE_FOOTBALL(0x04, "足球"),
    TYPE_BADMINTON(0x05, "羽毛球"),
    TYPE_JUMP_ROPE(0x06, "跳绳"),
    TYPE_SWIMMING(0x07, "游泳"),
    TYPE_INDOOR_RUNNING(0x08, "室内跑"),
    TYPE_VOLLEYBALL(0x09, "排球"),
    /**
     * Code 0x0a is held by a placeholder whose remark marks it reserved, so looking up 0x0a
     * returns TYPE_NONE, not null, and no other type uses that code.
     */
    TYPE_NONE(0x0a, "预留"),
    TYPE_SPINNING(0x0b, "动感单车"),
    TYPE_SIT_UPS(0x0c, "仰卧起坐"),
    TYPE_MOUNTAINEERING(0x0d, "登山"),
    TYPE_YOGA(0x0e, "瑜伽"),
    TYPE_DANCE(0x0f, "舞蹈"),
    TYPE_JUMPING(0x10, "开合跳"),
    TYPE_GYMNASTICS(0x11, "体操"),
    TYPE_ROWING(0x12, "划船"),
    TYPE_TENNIS(0x13, "网球"),
    TYPE_HOCKEY(0x14, "曲棍球"),
    TYPE_BASEBALL(0x15, "棒球"),
    TYPE_TABLE_TENNIS(0x16, "乒乓球"),
    TYPE_CRICKET(0x17, "板球"),
    TYPE_RUGBY(0x18, "橄榄球"),
    TYPE_ON_FOOT(0x19, "徒步"),
    TYPE_FITNESS(0x1a, "健身"),
    TYPE_TRAIL_RUNNING(0x1b, "越野跑"),
    TYPE_DUMBBEL(0x1c, "哑铃"),
    TYPE_ROWING_MACHINE(0x1d, "划船机"),
    TYPE_ELLIPTICAL_MACHINE(0x1e, "椭圆机"),
    TYPE_AEROBICS(0x1f, "健身操"),
    TYPE_KAYAK(0x20, "皮划艇"),
    TYPE_ROLLER_SKATING(0x21, "轮滑"),
    TYPE_PLAYGROUND_RUNNING(0x22, "操场跑步"),
    TYPE_FAT_LOSS_RUNNING(0x23, "减脂跑步"),
    TYPE_OUTDOOR_RIDING(0x24, "户外骑行"),
    TYPE_INDOOR_CYCLING(0x25, "室内骑行"),
    TYPE_MOUNTAIN_BIKING(0x26, "山地骑行"),
    TYPE_ORIENTEERING(0x27, "定向越野"),
    TYPE_MIXED_AEROBIC(0x28, "混合有氧"),
    TYPE_BOXING_EXERCISE(0x29, "搏击操"),
    TYPE_CORE_TRAINING(0x2a, "核心训练"),
    TYPE_CROSS_TRAINING(0x2b, "交叉训练"),
    TYPE_GROUP_GYMNASTICS(0x2c, "团体操"),
    TYPE_STRENGTH_TRAINING(0x2d, "力量训练"),
    TYPE_INTERVAL_TRAINING(0x2e, "间歇训练"),
    TYPE_FLEXIBILITY_TRAINING(0x2f, "柔韧训练"),
    TYPE_STRETCH(0x30, "拉伸"),
    TYPE_FITNESS_EXERCISES(0x31, "健身运动"),
    TYPE_BALANCE_TRAINING(0x32, "平衡训练"),
    TYPE_STEP_TRAINING(0x33, "踏步训练"),
    TYPE_BATTLE_ROPE(0x34, "战绳"),
    TYPE_FREE_TRAINING(0x35, "自由训练"),
    TYPE_SKI(0x36, "滑雪"),
    TYPE_ROCK_CLIMBING(0x37, "攀岩"),
    TYPE_FISHING(0x38, "钓鱼"),
    TYPE_HUNT(0x39, "打猎"),
    TYPE_SKATEBOARD(0x3a, "滑板"),
    TYPE_PARKOUR(0x3b, "跑酷"),
    TYPE_ATV(0x3c, "沙滩车"),
    TYPE_MOTOCROSS(0x3d, "越野摩托"),
    TYPE_HAND_CAR(0x3e, "手摇车"),
    TYPE_PILATES(0x3f, "普拉提"),
    TYPE_DARTS(0x40, "飞镖"),
    /**
     * TYPE_SKI (0x36) and TYPE_SKIING (0x41) are separate codes with different remarks, so choose
     * by code rather than by name.
     */
    TYPE_SKIING(0x41, "双板滑雪"),
    TYPE_WALKING_MACHINE(0x42, "漫步机"),
    TYPE_PARACHUTE(0x43, "跳伞"),
    TYPE_CROSS_COUNTRY_SKIING(0x44, "越野滑雪"),
    TYPE_BUNGEE_JUMPING(0x45, "蹦极"),
    TYPE_SWING(0x46, "秋千"),
    TYPE_FLY_A_KITE(0x47, "放风筝"),
    TYPE_HULA_HOOP(0x48, "呼啦圈"),
    TYPE_ARCHERY(0x49, "射箭"),
    TYPE_RACE_WALKING(0x4a, "竞走"),
    TYPE_RACING(0x4b, "赛车"),
    TYPE_MARATHON(0x4c, "马拉松"),
    TYPE_OBSTACLE_COURSE(0x4d, "障碍赛"),
    TYPE_TUG_OF_WAR(0x4e, "拔河"),
    TYPE_DRAGON_BOAT(0x4f, "龙舟"),
    TYPE_HIGH_JUMP(0x50, "跳高"),
    TYPE_SAILING(0x51, "帆船运动"),
    TYPE_TRIATHLON(0x52, "铁人三项"),
    TYPE_RACE(0x53, "赛马"),
    TYPE_BMX(0x54, "小轮车"),
    TYPE_PARALLEL_BARS(0x55, "双杠"),
    TYPE_GOLF(0x56, "高尔夫"),
    TYPE_BOWLING(0x57, "保龄球"),
    TYPE_SQUASH(0x58, "壁球"),
    TYPE_POLO(0x59, "马球"),
    TYPE_RACQUET(0x5a, "墙球"),
    TYPE_BILLIARDS(0x5b, "桌球"),
    TYPE_WATER_POLO(0x5c, "水球"),
    TYPE_SHUTTLECOCK(0x5d, "毽球"),
    TYPE_INDOOR_SOCCER(0x5e, "室内足球"),
    TYPE_CORNHOLE_BALL(0x5f, "沙包球"),
    TYPE_BOCCE_BALL(0x60, "地掷球"),
    TYPE_JAI_ALAI(0x61, "回力球"),
    TYPE_FLOOR_BALL(0x62, "地板球"),
    TYPE_PICKLEBALL(0x63, "匹克球"),
    TYPE_BEACH_VOLLEYBALL(0x64, "沙滩排球"),
    TYPE_SOFTBALL(0x65, "垒球"),
    TYPE_SQUARE_DANCE(0x66, "广场舞"),
    TYPE_BELLY_DANCE(0x67, "肚皮舞"),
    TYPE_BALLET(0x68, "芭蕾舞"),
    TYPE_HIP_HOP(0x69, "街舞"),
    TYPE_LATIN_DANCE(0x6a, "拉丁舞"),
    TYPE_JAZZ(0x6b, "爵士舞"),
    TYPE_POLE_DANCE(0x6c, "钢管舞"),
    TYPE_DISCO(0x6d, "迪斯科"),
    TYPE_TAP_DANCE(0x6e, "踢踏舞"),
    TYPE_OTHER_DANCE(0x6f, "其他舞蹈"),
    TYPE_BOXING(0x70, "拳击"),
    TYPE_WRESTLING(0x71, "摔跤"),
    TYPE_MARTIAL_ARTS(0x72, "武术"),
    TYPE_TAI_CHI(0x73, "太极"),
    TYPE_MUAY_THAI(0x74, "泰拳"),
    TYPE_JUDO(0x75, "柔道"),
    TYPE_TAEKWONDO(0x76, "跆拳道"),
    TYPE_KARATE(0x77, "空手道"),
    TYPE_FREE_SPARRING(0x78, "自由搏击"),
    TYPE_FENCING(0x79, "剑术"),
    TYPE_JUJITSU(0x7a, "柔术"),
    TYPE_OUTDOOR_SWIMMING(0x7b, "户外游泳"),
    TYPE_OUTDOOR_SURFING(0x7c, "户外冲浪"),
    /**
     * The trailing semicolon on its own line lets a new type be appended with the next code, 0x7d,
     * by adding one line above it.
     */
    ;
    private int value;
    private String remark;

    ExerciseTypeEnum(int value, String remark) {
        this.value = value;
        this.remark = remark;
    }

    /**
     * Linear search over all 125 constants on every call, and the first match wins: 0x1a returns
     * TYPE_FITNESS, while a negative code or one above 0x7c returns null.
     */
    public static ExerciseTypeEnum getExerciseTypeByValue(int value) {
        for (ExerciseTypeEnum exerciseType : ExerciseTypeEnum.values()) {
            if (exerciseType.getValue() == value) {
                return exerciseType;
            }
        }
        return null;
    }


    public String getRemark() {
        return remark;
    }

    public int getValue() {
        return value;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Mutates the shared constant; if two constants end up with the same code, lookup returns only
     * the one declared first.
     */
    public void setValue(int value) {
        this.value = value;
    }
}
