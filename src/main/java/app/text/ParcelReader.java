/*
 * Decodes a Base64 string into a Parcel and reads back a SpanStyle written by
 * ParcelWriter.writeSpanStyle. The constructor fills the parcel once. Each read method then
 * consumes from the current position, so values must be read in the order the writer wrote them.
 * readSpanStyle drives the process: it reads a tag, checks that enough data remains, and calls the
 * matching typed reader to fill a SpanStyleBuilder. The enum readers treat an unknown stored byte
 * like byte 0.
 */
package app.text;

import android.os.Parcel;
import android.util.Base64;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Shadow;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontSynthesis;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.BaselineShift;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.text.style.TextGeometricTransform;

import kotlin.ULong;

import x0.u_2;
import x0.v_2;
import x0.w_2;

public final class ParcelReader {
    /**
     * Owned by this reader. Every read below advances its one shared data position.
     */
    public final Parcel parcel;

    public ParcelReader(String input) {
        Parcel obtained = Parcel.obtain();
        this.parcel = obtained;
        // Flag 0 is Base64.DEFAULT, the same flag ParcelWriter.toBase64 uses. Malformed input
        // makes decode throw IllegalArgumentException before any parcel data is set.
        byte[] data = Base64.decode(input, 0);
        obtained.unmarshall(data, 0, data.length);
        // unmarshall leaves the position at the end of the data, so it must be rewound to 0.
        // Without this, dataAvail would report nothing and readSpanStyle would return only
        // defaults.
        obtained.setDataPosition(0);
    }

    /**
     * readSpanStyle compares this against each tag's value size before reading.
     */
    public final int getAvailable() {
        return this.parcel.dataAvail();
    }

    public final long readUnsignedLong() {
        long value = this.parcel.readLong();
        return ULong.g(value);
    }

    public final long readColor() {
        return Color.m(readUnsignedLong());
    }

    public final float readFloat() {
        return this.parcel.readFloat();
    }

    public final float readEmFloat() {
        return BaselineShift.c(readFloat());
    }

    /**
     * Byte 1 selects w_2.b.b() and byte 2 selects w_2.b.a(); any other byte selects w_2.b.c(). For
     * w_2.b.c(), u_2.b.a() is returned and no float is read. Example: byte 1 followed by 14.0f
     * gives v_2.a(14.0f, w_2.b.b()).
     */
    public final long readTextUnit() {
        byte type = readByte();
        long fraction;
        if (type == 1) {
            fraction = w_2.b.b();
        } else if (type == 2) {
            fraction = w_2.b.a();
        } else {
            fraction = w_2.b.c();
        }
        if (w_2.g(fraction, w_2.b.c())) {
            return u_2.b.a();
        }
        return v_2.a(readFloat(), fraction);
    }

    public final TextGeometricTransform readGeometricTransform() {
        // Java evaluates arguments left to right, so the first float read becomes the first
        // constructor argument. This matches the order writeGeometricTransform writes b() then
        // c().
        return new TextGeometricTransform(readFloat(), readFloat());
    }

    public final int readInt() {
        return this.parcel.readInt();
    }

    /**
     * Codes pair with ParcelWriter.writeFontSynthesis: 0 gives b(), 1 gives a(), 2 gives d() and 3
     * gives c(). Any other byte also gives b().
     */
    public final int readFontSynthesis() {
        byte type = readByte();
        if (type == 0) {
            return FontSynthesis.b.b();
        }
        if (type == 1) {
            return FontSynthesis.b.a();
        }
        if (type == 3) {
            return FontSynthesis.b.c();
        }
        if (type == 2) {
            return FontSynthesis.b.d();
        }
        return FontSynthesis.b.b();
    }

    /**
     * Byte 1 gives FontStyle.b.a(). Byte 0 and any other byte give FontStyle.b.b().
     */
    public final int readFontStyle() {
        byte type = readByte();
        if (type == 0) {
            return FontStyle.b.b();
        }
        if (type == 1) {
            return FontStyle.b.a();
        }
        return FontStyle.b.b();
    }

    public final FontWeight readFontWeight() {
        return new FontWeight(readInt());
    }

    public final byte readByte() {
        return this.parcel.readByte();
    }

    public final String readString() {
        return this.parcel.readString();
    }

    /**
     * The int is the e() value stored by writeTextDecoration, and each of the two decorations' e()
     * bits is tested in it. Both bits set gives their combination through companion.a, and one bit
     * gives that decoration alone. Neither bit gives companion.c(), so any other bits are dropped.
     */
    public final TextDecoration readTextDecoration() {
        int value = readInt();
        TextDecoration.Companion companion = TextDecoration.b;
        boolean containsLineThrough = (value & companion.b().e()) != 0;
        boolean containsUnderline = (value & companion.d().e()) != 0;
        if (containsLineThrough && containsUnderline) {
            return companion.a(kotlin.collections.u_2.r(new TextDecoration[]{companion.b(), companion.d()}));
        }
        if (containsLineThrough) {
            return companion.b();
        }
        if (containsUnderline) {
            return companion.d();
        }
        return companion.c();
    }

    /**
     * Reads in the same order writeShadow writes: color, x, y, then blur radius.
     */
    public final Shadow readShadow() {
        long color = readColor();
        float x = readFloat();
        float y = readFloat();
        // x in the high 32 bits, y in the low 32 bits
        long offset = e0.f_2.e((Float.floatToRawIntBits(y) & 0xffffffffL) | ((long) Float.floatToRawIntBits(x) << 32));
        float blurRadius = readFloat();
        return new Shadow(color, offset, blurRadius, null);
    }

    public final SpanStyle readSpanStyle() {
        // Every field starts at the builder's default, and only tags found in the data call a
        // setter.
        SpanStyleBuilder builder = new SpanStyleBuilder(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 16383, null);
        // Each entry is a tag byte followed by its value; reading stops when a known value is cut short.
        while (this.parcel.dataAvail() > 1) {
            byte tag = readByte();
            if (tag == 1) {
                // Each threshold is the size of the value that branch reads. A long color needs 8
                // and an int or float needs 4; a shadow needs 20, one long plus three floats. If
                // less remains, the loop breaks and the style built so far is returned.
                if (getAvailable() >= 8) {
                    builder.setColor(readColor());
                    continue;
                }
            } else if (tag == 2) {
                if (getAvailable() >= 5) {
                    builder.setFontSize(readTextUnit());
                    continue;
                }
            } else if (tag == 3) {
                if (getAvailable() >= 4) {
                    builder.setFontWeight(readFontWeight());
                    continue;
                }
            } else if (tag == 4) {
                if (getAvailable() >= 1) {
                    builder.setFontStyle(FontStyle.c(readFontStyle()));
                    continue;
                }
            } else if (tag == 5) {
                if (getAvailable() >= 1) {
                    builder.setFontSynthesis(FontSynthesis.e(readFontSynthesis()));
                    continue;
                }
            } else if (tag == 6) {
                // Unlike the other tags, this one reads its string with no size check first.
                builder.setFontFeatureSettings(readString());
                continue;
            } else if (tag == 7) {
                if (getAvailable() >= 5) {
                    builder.setLetterSpacing(readTextUnit());
                    continue;
                }
            } else if (tag == 8) {
                if (getAvailable() >= 4) {
                    builder.setBaselineShift(BaselineShift.b(readEmFloat()));
                    continue;
                }
            } else if (tag == 9) {
                if (getAvailable() >= 8) {
                    builder.setTextGeometricTransform(readGeometricTransform());
                    continue;
                }
            } else if (tag == 10) {
                if (getAvailable() >= 8) {
                    builder.setBackground(readColor());
                    continue;
                }
            } else if (tag == 11) {
                if (getAvailable() >= 4) {
                    builder.setTextDecoration(readTextDecoration());
                    continue;
                }
            } else if (tag == 12) {
                if (getAvailable() >= 20) {
                    builder.setShadow(readShadow());
                    continue;
                }
            } else {
                // An unknown tag consumes only its tag byte, so the next byte is read as a new
                // tag.
                continue;
            }
            // Reached only when a known tag has too little data left for its value.
            break;
        }
        return builder.toSpanStyle();
    }
}
