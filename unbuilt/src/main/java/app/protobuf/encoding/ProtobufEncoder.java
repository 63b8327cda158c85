/*
 * Serializes objects into protobuf wire format on the stream held in out, choosing the encoding
 * from each value's runtime type. Each field starts with a varint key: the field number shifted
 * left three bits, ORed with the wire type, with the number read from the descriptor's Protobuf
 * property. Length-delimited nested values go through encodeNested, which runs their encoder
 * twice, so an encoder must write the same bytes each time. The instance is stateful: out is
 * swapped while measuring, and the shared valueEncoderContext is reset before each ValueEncoder
 * call, so calls on one instance must not overlap.
 */
package app.protobuf.encoding;

import com.google.android.gms.internal.ads.fq0;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Map;

import builders.FieldDescriptorBuilder;
import encoders.MapEntryEncoder;
import encoding.Encoder;
import encoding.EncodingException;
import encoding.FieldDescriptor;
import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;
import encoding.ValueEncoder;
import enums.ProtoEnumValue;

public final class ProtobufEncoder implements ObjectEncoderContext {

  public static final Charset UTF_8 = Charset.forName("UTF-8");

  public static final FieldDescriptor KEY_DESCRIPTOR;
  public static final FieldDescriptor VALUE_DESCRIPTOR;
  public static final MapEntryEncoder MAP_ENTRY_ENCODER;

  static {
    FieldDescriptorBuilder keyBuilder = FieldDescriptor.builder("key");
    fq0 keyProtobuf = fq0.j();
    keyProtobuf.Y = 1;
    keyBuilder.withProperty(keyProtobuf.f());
    KEY_DESCRIPTOR = keyBuilder.build();
    FieldDescriptorBuilder valueBuilder = FieldDescriptor.builder("value");
    fq0 valueProtobuf = fq0.j();
    valueProtobuf.Y = 2;
    valueBuilder.withProperty(valueProtobuf.f());
    VALUE_DESCRIPTOR = valueBuilder.build();
    MAP_ENTRY_ENCODER = new MapEntryEncoder(1);
  }

  public final ProtobufValueEncoderContext valueEncoderContext =
      new ProtobufValueEncoderContext(this);
  // Constructor-provided encoders.
  public final Map objectEncoders;
  public final Map valueEncoders;
  public final ObjectEncoder fallbackEncoder;
  // Output stream.
  public OutputStream out;

  public ProtobufEncoder(
      ByteArrayOutputStream byteArrayOutputStream,
      Map objectEncoders,
      Map valueEncoders,
      ObjectEncoder fallbackEncoder) {
    this.out = byteArrayOutputStream;
    this.objectEncoders = objectEncoders;
    this.valueEncoders = valueEncoders;
    this.fallbackEncoder = fallbackEncoder;
  }

  /**
   * Throws EncodingException when the descriptor carries no Protobuf property.
   */
  public static int getFieldNumber(FieldDescriptor fieldDescriptor) {
    Protobuf protobufAttr =
        (Protobuf) fieldDescriptor.properties.get(Protobuf.class);
    if (protobufAttr != null) {
      return ((ProtobufConfig) protobufAttr).tag;
    }
    throw new EncodingException("Field has no @Protobuf config");
  }

  @Override
  public ObjectEncoderContext addObject(
      FieldDescriptor fieldDescriptor, Object obj) throws IOException {
    encodeObject(fieldDescriptor, obj, true);
    return this;
  }

  @Override
  public ObjectEncoderContext addLong(FieldDescriptor fieldDescriptor, long l)
      throws IOException {
    encodeInt64(fieldDescriptor, l, true);
    return this;
  }

  public void encodeInt64(FieldDescriptor fieldDescriptor, long l, boolean skipDefault)
      throws IOException {
    if (skipDefault && l == 0) {
      return;
    }

    Protobuf protobufAttr =
        (Protobuf) fieldDescriptor.properties.get(Protobuf.class);
    if (protobufAttr == null) {
      throw new EncodingException("Field has no @Protobuf config");
    }
    ProtobufConfig config = (ProtobufConfig) protobufAttr;
    // The ordinal of the config's integer encoding selects the wire form; an ordinal outside 0 to
    // 2 writes nothing.
    int encoding = config.intEncoding.ordinal();
    int fieldNumber = config.tag;
    switch (encoding) {
      case 0:
        // varint
        writeVarint32(fieldNumber << 3);
        writeVarint64(l);
        break;
      case 1:
        // zigzag varint
        writeVarint32(fieldNumber << 3);
        // Zigzag maps small negatives to small unsigned values: -1 becomes 1, 1 becomes 2 and -3
        // becomes 5, so they stay short as varints.
        writeVarint64((l << 1) ^ (l >> 63));
        break;
      case 2:
        // little-endian fixed64
        writeVarint32((fieldNumber << 3) | 1);
        out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN)
            .putLong(l).array());
        break;
    }
  }

  @Override
  public ObjectEncoderContext addBoolean(
      FieldDescriptor fieldDescriptor, boolean b) throws IOException {
    encodeInt32(fieldDescriptor, b ? 1 : 0, true);
    return this;
  }

  @Override
  public ObjectEncoderContext addDouble(FieldDescriptor fieldDescriptor, double v)
      throws IOException {
    encodeDouble(fieldDescriptor, v, true);
    return this;
  }

  public void encodeDouble(FieldDescriptor fieldDescriptor, double v, boolean skipDefault)
      throws IOException {
    // -0.0 compares equal to 0, so negative zero is also dropped when skipDefault is set.
    if (skipDefault && v == 0) {
      return;
    }

    writeVarint32((getFieldNumber(fieldDescriptor) << 3) | 1);
    out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(v).array());
  }

  @Override
  public ObjectEncoderContext addInt(FieldDescriptor fieldDescriptor, int i) throws IOException {
    encodeInt32(fieldDescriptor, i, true);
    return this;
  }

  public void encodeInt32(FieldDescriptor fieldDescriptor, int i, boolean skipDefault)
      throws IOException {
    if (skipDefault && i == 0) {
      return;
    }

    Protobuf protobufAttr =
        (Protobuf) fieldDescriptor.properties.get(Protobuf.class);
    if (protobufAttr == null) {
      throw new EncodingException("Field has no @Protobuf config");
    }
    ProtobufConfig config = (ProtobufConfig) protobufAttr;
    int encoding = config.intEncoding.ordinal();
    int fieldNumber = config.tag;
    switch (encoding) {
      case 0:
        // varint
        writeVarint32(fieldNumber << 3);
        writeVarint32(i);
        break;
      case 1:
        // zigzag varint
        writeVarint32(fieldNumber << 3);
        writeVarint32((i << 1) ^ (i >> 31));
        break;
      case 2:
        // little-endian fixed32
        writeVarint32((fieldNumber << 3) | 5);
        out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(i).array());
        break;
    }
  }

  public void encodeObject(FieldDescriptor fieldDescriptor, Object obj, boolean skipDefault)
      throws IOException {
    // A null value writes no bytes even with skipDefault off, so a null inside a Collection is
    // skipped.
    if (obj == null) {
      return;
    }

    if (obj instanceof CharSequence) {
      CharSequence charSequence = (CharSequence) obj;
      if (skipDefault && charSequence.length() == 0) {
        return;
      }

      // The length written is the UTF-8 byte count, not the char count; for example, "é" is one
      // char but two bytes.
      writeVarint32((getFieldNumber(fieldDescriptor) << 3) | 2);

      byte[] bytes = charSequence.toString().getBytes(UTF_8);
      writeVarint32(bytes.length);
      out.write(bytes);
      return;
    }
    // Each element becomes its own field with the same number and skipDefault off, so zeros and
    // empty strings inside the collection are kept.
    if (obj instanceof Collection) {
      Collection<?> collection = (Collection<?>) obj;
      for (Object o : collection) {
        encodeObject(fieldDescriptor, o, false);
      }
      return;
    }
    // Each entry becomes its own length-delimited field through MAP_ENTRY_ENCODER, kept even when
    // it encodes to zero bytes.
    if (obj instanceof Map) {
      Map<?, ?> map = (Map<?, ?>) obj;
      for (Map.Entry<?, ?> entry : map.entrySet()) {
        encodeNested(
            MAP_ENTRY_ENCODER,
            fieldDescriptor,
            entry,
            false);
      }
      return;
    }
    // Double and Float are checked before the general Number case, which would truncate them
    // through longValue.
    if (obj instanceof Double) {
      double d = (double) obj;
      encodeDouble(fieldDescriptor, d, skipDefault);
      return;
    }
    if (obj instanceof Float) {
      float f = (float) obj;
      if (skipDefault && f == 0) {
        return;
      }

      writeVarint32((getFieldNumber(fieldDescriptor) << 3) | 5);
      out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(f).array());
      return;
    }
    // Integer, Long, Short, Byte and any other Number reach this point and take the 64-bit path
    // through longValue.
    if (obj instanceof Number) {
      long l = ((Number) obj).longValue();
      encodeInt64(fieldDescriptor, l, skipDefault);
      return;
    }
    if (obj instanceof Boolean) {
      boolean b = (boolean) obj;
      encodeInt32(fieldDescriptor, b ? 1 : 0, skipDefault);
      return;
    }
    if (obj instanceof byte[]) {
      byte[] bytes = (byte[]) obj;
      if (skipDefault && bytes.length == 0) {
        return;
      }
      writeVarint32((getFieldNumber(fieldDescriptor) << 3) | 2);
      writeVarint32(bytes.length);
      out.write(bytes);
      return;
    }

    // Lookup uses the exact runtime class, so a subclass of a registered type does not match and
    // falls through to later checks.
    ObjectEncoder objectEncoder = (ObjectEncoder) objectEncoders.get(obj.getClass());
    if (objectEncoder != null) {
      encodeNested(objectEncoder, fieldDescriptor, obj, skipDefault);
      return;
    }

    Encoder valueEncoder = (ValueEncoder) valueEncoders.get(obj.getClass());
    if (valueEncoder != null) {
      // Resetting the shared context first lets the ValueEncoder write exactly one value, under
      // this field.
      valueEncoderContext.valueSet = false;
      valueEncoderContext.fieldKey = fieldDescriptor;
      valueEncoderContext.skipDefault = skipDefault;
      valueEncoder.encode(obj, valueEncoderContext);
      return;
    }

    // Proto enums are written as varints of their number, other enums by their ordinal.
    if (obj instanceof ProtoEnum) {
      // Both enum paths pass skipDefault as true, so number 0 or ordinal 0 is dropped even inside
      // a Collection.
      encodeInt32(fieldDescriptor, ((ProtoEnumValue) obj).number, true);
      return;
    }
    if (obj instanceof Enum) {
      encodeInt32(fieldDescriptor, ((Enum<?>) obj).ordinal(), true);
      return;
    }

    // Try a fallback encoder as an object.
    encodeNested(fallbackEncoder, fieldDescriptor, obj, skipDefault);
  }

  public void encodeNested(
      ObjectEncoder encoder, FieldDescriptor fieldDescriptor, Object obj, boolean skipDefault)
      throws IOException {
    long actSize;
    // Encode once into a counting stream to learn the length prefix.
    try (CountingOutputStream countingOutputStream = new CountingOutputStream()) {
      // The real stream is restored in finally, so an exception from the encoder cannot leave out
      // pointing at the counting stream.
      OutputStream originalStream = out;
      out = countingOutputStream;
      try {
        // Nested fields inside also measure, then write, so a message nested d levels deep is
        // encoded 2^d times in total.
        encoder.encode(obj, this);
      } finally {
        out = originalStream;
      }
      actSize = countingOutputStream.byteCount;
    }

    // With skipDefault, a nested value that writes no bytes is left out entirely. Otherwise an
    // empty message is still written as a key plus length 0.
    if (skipDefault && actSize == 0) {
      return;
    }

    writeVarint32((getFieldNumber(fieldDescriptor) << 3) | 2);
    writeVarint64(actSize);
    encoder.encode(obj, this);
  }

  /**
   * Writes seven bits per byte, low group first, with the high bit set on every byte but the last;
   * for example, 300 becomes 0xAC 0x02. The unsigned shift makes a negative int finish after five
   * bytes.
   */
  public void writeVarint32(int v) throws IOException {
    while (true) {
      if ((v & ~0x7F) == 0) {
        out.write(v);
        return;
      } else {
        out.write((v & 0x7F) | 0x80);
        v >>>= 7;
      }
    }
  }

  /**
   * Same scheme for 64 bits. The (int) cast keeps the low seven bits correct, and a negative long
   * takes ten bytes.
   */
  public void writeVarint64(long v) throws IOException {
    while (true) {
      if ((v & ~0x7FL) == 0) {
        out.write((int) v);
        return;
      } else {
        out.write(((int) v & 0x7F) | 0x80);
        v >>>= 7;
      }
    }
  }
}
