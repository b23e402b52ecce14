/*
 * Turns one value and everything it holds into JSON text, written through the platform's
 * android.util.JsonWriter. encode picks a form by runtime type, in this order: null, numbers,
 * booleans, arrays other than byte[], collections and maps are written directly; a class with a
 * value encoder goes to that encoder; enums are written by name; anything else goes to its object
 * encoder or the fallback. Encoders call back into the add methods, which write a field name and
 * then return to encode, so one instance serves as both kinds of encoder context. flush hands any
 * buffered output to the underlying Writer.
 */
package encoding;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Map;

/**
 * Writes one object as JSON for the writer that EncoderBuilder creates: registered object encoders
 * write JSON objects field by field, value encoders write single values, and numbers, strings,
 * booleans, arrays, collections and maps are written as themselves.
 */
final class JsonWriter implements ObjectEncoderContext, ValueEncoderContext {

    /**
     * Every method writes into this stream in the order it is called, so the fields an encoder
     * adds appear in the JSON in that same order.
     */
    private final android.util.JsonWriter json;
    /**
     * Both maps are looked up by the exact runtime class, so a subclass of a registered class
     * matches no entry here.
     */
    private final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    private final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    /**
     * Used for any object whose exact class has no entry in objectEncoders.
     */
    private final ObjectEncoder<Object> fallbackEncoder;

    JsonWriter(Writer writer, Map<Class<?>, ObjectEncoder<?>> objectEncoders,
               Map<Class<?>, ValueEncoder<?>> valueEncoders, ObjectEncoder<Object> fallbackEncoder,
               boolean indented) {
        this.json = new android.util.JsonWriter(writer);
        if (indented) {
            // Two spaces per nesting level; without indented the output stays compact on one line.
            json.setIndent("  ");
        }
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    /**
     * With inline true, the object's fields go into the JSON object that is already open instead
     * of into a new one. Only the object-encoder branch reads the flag, and every recursive call
     * below passes false.
     */
    @SuppressWarnings("unchecked")
    JsonWriter encode(Object value, boolean inline) throws IOException {
        if (value == null) {
            json.nullValue();
        } else if (value instanceof Number) {
            json.value((Number) value);
        } else if (value instanceof Boolean) {
            json.value((Boolean) value);
        } else if (value.getClass().isArray() && !(value instanceof byte[])) {
            json.beginArray();
            // Reflection covers primitive arrays such as int[] as well as object arrays; each
            // element is boxed and encoded on its own, so an Integer[] of 1 and null becomes
            // [1,null].
            for (int i = 0; i < java.lang.reflect.Array.getLength(value); i++) {
                encode(java.lang.reflect.Array.get(value, i), false);
            }
            json.endArray();
        } else if (value instanceof Collection) {
            json.beginArray();
            for (Object item : (Collection<?>) value) {
                encode(item, false);
            }
            json.endArray();
        } else if (value instanceof Map) {
            json.beginObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // Keys go through String.valueOf, so an Integer key 7 becomes the name "7" and a
                // null key becomes "null".
                add(String.valueOf(entry.getKey()), entry.getValue());
            }
            json.endObject();
        } else if (valueEncoders.containsKey(value.getClass())) {
            ((ValueEncoder<Object>) valueEncoders.get(value.getClass())).encode(value, this);
        } else if (value instanceof Enum) {
            // Enums are checked only after value encoders, so a value encoder registered for an
            // enum class wins over writing its name.
            json.value(((Enum<?>) value).name());
        } else {
            // A null result means the fallback encoder is used on the next line.
            ObjectEncoder<Object> encoder = (ObjectEncoder<Object>) objectEncoders.get(value.getClass());
            if (!inline) {
                json.beginObject();
            }
            (encoder != null ? encoder : fallbackEncoder).encode(value, this);
            if (!inline) {
                json.endObject();
            }
        }
        return this;
    }

    /**
     * Without this call, output still held by the JSON stream may never reach the Writer.
     */
    void flush() throws IOException {
        json.flush();
    }

    /**
     * Writes the name and then encodes the value with inline false, so a nested object gets its
     * own braces.
     */
    @Override
    public ObjectEncoderContext add(String name, Object value) throws IOException {
        json.name(name);
        return encode(value, false);
    }

    @Override
    public ObjectEncoderContext add(String name, double value) throws IOException {
        json.name(name).value(value);
        return this;
    }

    @Override
    public ObjectEncoderContext add(String name, int value) throws IOException {
        json.name(name).value(value);
        return this;
    }

    @Override
    public ObjectEncoderContext add(String name, long value) throws IOException {
        json.name(name).value(value);
        return this;
    }

    @Override
    public ObjectEncoderContext add(String name, boolean value) throws IOException {
        json.name(name).value(value);
        return this;
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException {
        return add(field.getName(), value);
    }

    /**
     * The float is widened to double before writing, so 0.1f comes out as 0.10000000149011612.
     */
    @Override
    public ObjectEncoderContext add(FieldDescriptor field, float value) throws IOException {
        return add(field.getName(), (double) value);
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor field, double value) throws IOException {
        return add(field.getName(), value);
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor field, int value) throws IOException {
        return add(field.getName(), value);
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException {
        return add(field.getName(), value);
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor field, boolean value) throws IOException {
        return add(field.getName(), value);
    }

    /**
     * Only an object handled by an object encoder or the fallback loses its braces; for other
     * values this writes exactly what encode would.
     */
    @Override
    public ObjectEncoderContext inline(Object value) throws IOException {
        return encode(value, true);
    }

    /**
     * Throws EncodingException with the field name, so an encoder that asks for a nested context
     * fails here.
     */
    @Override
    public ObjectEncoderContext nested(String name) throws IOException {
        throw new EncodingException("Nested contexts are not written by the JSON writer: " + name);
    }

    @Override
    public ObjectEncoderContext nested(FieldDescriptor field) throws IOException {
        return nested(field.getName());
    }

    @Override
    public ValueEncoderContext add(String value) throws IOException {
        json.value(value);
        return this;
    }

    @Override
    public ValueEncoderContext add(float value) throws IOException {
        json.value(value);
        return this;
    }

    @Override
    public ValueEncoderContext add(double value) throws IOException {
        json.value(value);
        return this;
    }

    @Override
    public ValueEncoderContext add(int value) throws IOException {
        json.value(value);
        return this;
    }

    @Override
    public ValueEncoderContext add(long value) throws IOException {
        json.value(value);
        return this;
    }

    @Override
    public ValueEncoderContext add(boolean value) throws IOException {
        json.value(value);
        return this;
    }

    /**
     * The bytes become a single Base64 string; NO_WRAP keeps line breaks out of it, so none end up
     * escaped inside the JSON string.
     */
    @Override
    public ValueEncoderContext add(byte[] bytes) throws IOException {
        json.value(android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP));
        return this;
    }
}
