package com.special.news.model;

/**
 * A news tab: three bytes (type, sub type and category), the category naming the feed.
 */
public class ONewsScenario {
    private final byte type;
    private final byte subType;
    private final byte category;

    private ONewsScenario(byte type, byte subType, byte category) {
        this.type = type;
        this.subType = subType;
        this.category = category;
    }

    public static ONewsScenario create(byte type, byte subType, byte category) {
        return new ONewsScenario(type, subType, category);
    }

    /**
     * A tab for the category, with the type and sub type of the default tabs (1 and 11).
     */
    public static ONewsScenario fromCategory(byte category) {
        return create((byte) 1, (byte) 11, category);
    }

    public byte getCategory() {
        return category;
    }

    /**
     * The three bytes as one number: type, sub type, category from the highest byte down.
     */
    public int getScenarioId() {
        return (type & 0xff) << 16 | (subType & 0xff) << 8 | (category & 0xff);
    }
}
