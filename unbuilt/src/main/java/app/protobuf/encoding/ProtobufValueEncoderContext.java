/*
 * Lets a ValueEncoder write exactly one string or boolean for the field ProtobufEncoder stored in
 * fieldKey, honoring the same skipDefault. A second write in the same call throws
 * EncodingException, because valueSet is already true. The encoder clears valueSet before each
 * call.
 */
package app.protobuf.encoding;

import java.io.IOException;

import encoding.EncodingException;
import encoding.FieldDescriptor;
import encoding.ValueEncoderContext;

public final class ProtobufValueEncoderContext implements ValueEncoderContext {
  public final ProtobufEncoder encoder;
  public boolean valueSet = false;

  // set before every call to ValueEncoder
  public boolean skipDefault = false;
  public FieldDescriptor fieldKey;

  public ProtobufValueEncoderContext(ProtobufEncoder encoder) {
    this.encoder = encoder;
  }

  @Override
  public ValueEncoderContext addString(String value) throws IOException {
    if (valueSet) {
      throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }
    valueSet = true;
    // Routed through encodeObject, so an empty string is omitted when skipDefault is set.
    encoder.encodeObject(fieldKey, value, skipDefault);
    return this;
  }

  @Override
  public ValueEncoderContext addBoolean(boolean value) throws IOException {
    if (valueSet) {
      throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }
    valueSet = true;
    encoder.encodeInt32(fieldKey, value ? 1 : 0, skipDefault);
    return this;
  }
}
