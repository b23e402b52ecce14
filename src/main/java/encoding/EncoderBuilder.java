package encoding;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.config.Configurator;
import com.google.firebase.encoders.config.EncoderConfig;

/**
 * Builder for the writer returned by createWriter. Encoders are keyed by Class, and each class has
 * at most one kind of encoder, either object or value.
 */
public final class EncoderBuilder implements EncoderConfig<EncoderBuilder> {

	/**
	 * Fails for any type that has no registered encoder.
	 */
	private static final ObjectEncoder<Object> unsupportedEncoder =
		(object, jsonObjectEncoder) -> encodeUnsupported(object, jsonObjectEncoder);

	/**
	 * Writes strings as values.
	 */
	private static final ValueEncoder<String> stringEncoder =
		(string, jsonValueEncoder) -> writeString(string, jsonValueEncoder);

	/**
	 * Writes booleans as values.
	 */
	private static final ValueEncoder<Boolean> booleanEncoder =
		(aBoolean, jsonValueEncoder) -> writeBoolean(aBoolean, jsonValueEncoder);

	/**
	 * Writes dates as UTC timestamps.
	 */
	private static final UtcDateEncoder dateEncoder = new UtcDateEncoder();

	private final Map<Class<?>, ObjectEncoder<?>> objectEncoders;

	private final Map<Class<?>, ValueEncoder<?>> valueEncoders;

	private ObjectEncoder<Object> fallbackEncoder;

	private boolean indented;

	/**
	 * Creates a builder with value encoders for strings, booleans and dates
	 * already registered.
	 */
	public EncoderBuilder()
	{
		objectEncoders = new HashMap<>();
		valueEncoders = new HashMap<>();

		// Until replaced, any value with no registered encoder reaches encodeUnsupported, which
		// throws.
		fallbackEncoder = unsupportedEncoder;
        // These defaults go through registerValueEncoder, so a later object-encoder registration
        // for String, Boolean or Date drops them.
        registerValueEncoder(String.class, stringEncoder);
        registerValueEncoder(Boolean.class, booleanEncoder);
        registerValueEncoder(Date.class, dateEncoder);
	}


	private static void encodeUnsupported(Object obj,
		ObjectEncoderContext context)
	{
		// For an anonymous or local class getCanonicalName returns null, so the message then ends
		// in "null".
		throw new EncodingException("Couldn't find encoder for type "
			+ obj.getClass().getCanonicalName());
	}

	private static void writeString(String value, ValueEncoderContext context)
		throws IOException
	{
		context.add(value);
	}

	private static void writeBoolean(Boolean value, ValueEncoderContext context)
		throws IOException
	{
		context.add(value);
	}

	/**
	 * The returned writer reads the maps, fallbackEncoder and indented each time it runs, so
	 * builder changes made after createWriter still take effect.
	 */
	public DataEncoder	createWriter()
	{

		return new DataEncoder() {
		    @Override
		    public void encode(Object object,
		        Writer writer) throws IOException {
		      JsonWriter result =
		          new JsonWriter(writer, objectEncoders, valueEncoders,
		              fallbackEncoder,	indented);
		      result.encode(object, false);
		      result.flush();

		    }

		    @Override
		    public String encode(Object object) {
		      StringWriter writer = new StringWriter();
		      // An IOException thrown by an encoder is swallowed here too, and the text written up
		      // to that point is returned.
		      try {
		        encode(object, writer);
		      } catch (IOException e) {
		        // StringWriter never does I/O, so just swallow the checked exception.
		      }
		      return writer.toString();
		    }
		  };
	}

	/**
	 * Configure this builder by applying the specified configurator to it.
	 *
	 * @param configurator the configurator which will perform the configuration
	 */
	public EncoderBuilder configure(Configurator configurator)
	{
		// Returns this so configure can be chained with the other setters.
		configurator.configure(this);
		return this;
	}

	public EncoderBuilder setIndented(boolean indented)
	{
		this.indented = indented;
		return this;
	}

	@Override
	public  <T> EncoderBuilder
		registerEncoder(Class<T> clazz, ObjectEncoder<? super T> encoder)
	{
		// Keeps the two maps disjoint: registering a class here drops its value encoder, and the
		// last registration for a class wins.
		objectEncoders.put(clazz, encoder);
		valueEncoders.remove(clazz);
		return this;
	}

	/**
	 * Register a value encoder for the given {@code clazz}, replacing any
	 * object encoder registered for it.
	 */
	public <T> EncoderBuilder
		registerValueEncoder(Class<T> clazz,
			ValueEncoder<? super T> encoder)
	{
		// Mirror of registerEncoder: a class registered here loses any object encoder.
		valueEncoders.put(clazz, encoder);
		objectEncoders.remove(clazz);
		return this;
	}

	@Override
	public <T> EncoderBuilder registerEncoder(Class<T> clazz, ValueEncoder<? super T> encoder)
	{
		return registerValueEncoder(clazz, encoder);
	}

	private static final class UtcDateEncoder implements ValueEncoder<Date> {
	    // Created once and shared for all Date values; always formats in UTC.
	    private static final DateFormat format =	new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
							Locale.US);
	    static {
	      // Without this the default time zone would be used, while the pattern still prints a
	      // literal Z.
	      format.setTimeZone(TimeZone.getTimeZone("UTC"));
	    }

	    @Override
	    public void encode(Date value, ValueEncoderContext context) throws IOException {
	      context.add(format.format(value));
	    }
	  }

}
