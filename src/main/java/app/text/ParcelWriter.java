/*
 * Serializes a SpanStyle into a Parcel as tagged entries and exports it as Base64 text for
 * ParcelReader to decode. writeSpanStyle checks each property against its unset value. For each
 * set property it writes a tag byte from 1 to 12, then the value through a typed writer. Unset
 * properties write nothing. The parcel keeps growing across calls until toBase64 marshals it, and
 * reset recycles it and starts a new, empty one.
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

import x0.u_2;
import x0.w_2;

public final class ParcelWriter {
    /**
     * Not final because reset replaces it with a newly obtained Parcel.
     */
    public Parcel parcel;

    public ParcelWriter() {
        Parcel obtained = Parcel.obtain();
        this.parcel = obtained;
    }

    public final void writeLong(long value) {
        this.parcel.writeLong(value);
    }

    public final void writeFloat(float value) {
        this.parcel.writeFloat(value);
    }

    public final void writeEm(float em) {
        writeFloat(em);
    }

    /**
     * Writes type byte 1 for w_2.b.b(), 2 for w_2.b.a() and 0 otherwise. The float from u_2.h
     * follows unless the type is w_2.b.c(). Example: a value of type w_2.b.b() holding 14 writes
     * byte 1, then 14.0f.
     */
    public final void writeTextUnit(long fontSize) {
        long textUnitType = u_2.g(fontSize);
        int typeEnumValue = 0;
        if (!w_2.g(textUnitType, w_2.b.c())) {
            if (w_2.g(textUnitType, w_2.b.b())) {
                typeEnumValue = 1;
            } else if (w_2.g(textUnitType, w_2.b.a())) {
                typeEnumValue = 2;
            }
        }
        writeByte((byte) typeEnumValue);
        if (!w_2.g(u_2.g(fontSize), w_2.b.c())) {
            writeFloat(u_2.h(fontSize));
        }
    }

    public final void writeByte(byte value) {
        this.parcel.writeByte(value);
    }

    /**
     * Writes b() then c(), the order in which readGeometricTransform passes them to the
     * constructor.
     */
    public final void writeGeometricTransform(TextGeometricTransform geometricTransform) {
        writeFloat(geometricTransform.b());
        writeFloat(geometricTransform.c());
    }

    /**
     * Stores only the e() int; readTextDecoration rebuilds the decoration from its bits.
     */
    public final void writeTextDecoration(TextDecoration textDecoration) {
        writeInt(textDecoration.e());
    }

    /**
     * Codes are b() 0, a() 1, d() 2 and c() 3, and any other value writes 0. readFontSynthesis
     * decodes with the same table.
     */
    public final void writeFontSynthesis(int fontSynthesis) {
        FontSynthesis.Companion companion = FontSynthesis.b;
        byte typeEnumValue = 0;
        if (!FontSynthesis.h(fontSynthesis, companion.b())) {
            if (FontSynthesis.h(fontSynthesis, companion.a())) {
                typeEnumValue = 1;
            } else if (FontSynthesis.h(fontSynthesis, companion.d())) {
                typeEnumValue = 2;
            } else if (FontSynthesis.h(fontSynthesis, companion.c())) {
                typeEnumValue = 3;
            }
        }
        writeByte(typeEnumValue);
    }

    public final void writeInt(int value) {
        this.parcel.writeInt(value);
    }

    public final void writeFontWeight(FontWeight fontWeight) {
        writeInt(fontWeight.w());
    }

    public final void writeFontStyle(int fontStyle) {
        FontStyle.Companion companion = FontStyle.b;
        // Writes 1 only when the style equals a() and not b(); every other value writes 0, which
        // ParcelReader reads back as b().
        writeByte(!FontStyle.f(fontStyle, companion.b()) && FontStyle.f(fontStyle, companion.a()) ? (byte) 1 : (byte) 0);
    }

    public final void writeString(String string) {
        this.parcel.writeString(string);
    }

    public final void writeColor(long color) {
        writeLong(color);
    }

    /**
     * The offset's high 32 bits go first and its low 32 bits second, each turned back into a float
     * by its raw bits. readShadow packs them into the same positions, then reads the blur radius.
     */
    public final void writeShadow(Shadow shadow) {
        writeColor(shadow.c());
        writeFloat(Float.intBitsToFloat((int) (shadow.d() >> 32)));
        writeFloat(Float.intBitsToFloat((int) (shadow.d() & 0xffffffffL)));
        writeFloat(shadow.b());
    }

    /**
     * recycle returns the old parcel to the pool, so it must not be touched afterwards. The new
     * parcel makes later writes start from empty.
     */
    public final void reset() {
        this.parcel.recycle();
        Parcel objectPool = Parcel.obtain();
        this.parcel = objectPool;
    }

    /**
     * Marshals everything written since construction or the last reset. Flag 0 is Base64.DEFAULT,
     * matching ParcelReader's decode.
     */
    public final String toBase64() {
        byte[] array = this.parcel.marshall();
        return Base64.encodeToString(array, 0);
    }

    public final void writeSpanStyle(SpanStyle spanStyle) {
        long color = spanStyle.g();
        Color.Companion colorCompanion = Color.b;
        // A color equal to Color.b.i() is skipped. So is a text unit equal to u_2.b.a() or a null
        // object. For skipped properties the reader keeps its builder defaults.
        if (!Color.r(color, colorCompanion.i())) {
            writeByte((byte) 1);
            writeColor(spanStyle.g());
        }
        long textSize = spanStyle.k();
        u_2.a_2 unitCompanion = u_2.b;
        if (!u_2.e(textSize, unitCompanion.a())) {
            writeByte((byte) 2);
            writeTextUnit(spanStyle.k());
        }
        FontWeight fontWeight = spanStyle.n();
        if (fontWeight != null) {
            writeByte((byte) 3);
            writeFontWeight(fontWeight);
        }
        FontStyle fontStyle = spanStyle.l();
        if (fontStyle != null) {
            int value = fontStyle.i();
            writeByte((byte) 4);
            writeFontStyle(value);
        }
        FontSynthesis fontSynthesis = spanStyle.m();
        if (fontSynthesis != null) {
            int value2 = fontSynthesis.m();
            writeByte((byte) 5);
            writeFontSynthesis(value2);
        }
        String fontFeatureSettings = spanStyle.j();
        if (fontFeatureSettings != null) {
            writeByte((byte) 6);
            writeString(fontFeatureSettings);
        }
        long letterSpacing = spanStyle.o();
        if (!u_2.e(letterSpacing, unitCompanion.a())) {
            writeByte((byte) 7);
            writeTextUnit(spanStyle.o());
        }
        BaselineShift baselineShift = spanStyle.e();
        if (baselineShift != null) {
            float em = baselineShift.h();
            writeByte((byte) 8);
            writeEm(em);
        }
        TextGeometricTransform geometricTransform = spanStyle.u();
        if (geometricTransform != null) {
            writeByte((byte) 9);
            writeGeometricTransform(geometricTransform);
        }
        // The background uses tag 10 so the reader does not confuse it with the text color under
        // tag 1.
        long background = spanStyle.d();
        if (!Color.r(background, colorCompanion.i())) {
            writeByte((byte) 10);
            writeColor(spanStyle.d());
        }
        TextDecoration textDecoration = spanStyle.s();
        if (textDecoration != null) {
            writeByte((byte) 11);
            writeTextDecoration(textDecoration);
        }
        Shadow shadow = spanStyle.r();
        if (shadow != null) {
            writeByte((byte) 12);
            writeShadow(shadow);
        }
    }
}
