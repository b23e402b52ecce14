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

import m8.a_2;
import m8.b_2;
import m8.d_2;
import m8.e_2;
import m8.f_2;
import m8.g_2;

/**
 * Builder for the writer returned by createWriter. Encoders are keyed by Class, and each class has
 * at most one kind of encoder, either object or value.
 */
public final class EncoderBuilder implements n8.b_2<EncoderBuilder> {

	/**
	 * Fails for any type that has no registered encoder.
	 */
	private static final d_2<Object> unsupportedEncoder =
		(object, jsonObjectEncoder) -> encodeUnsupported(object, jsonObjectEncoder);

	/**
	 * Writes strings as values.
	 */
	private static final f_2<String> stringEncoder =
		(string, jsonValueEncoder) -> writeString(string, jsonValueEncoder);

	/**
	 * Writes booleans as values.
	 */
	private static final f_2<Boolean> booleanEncoder =
		(aBoolean, jsonValueEncoder) -> writeBoolean(aBoolean, jsonValueEncoder);

	/**
	 * Writes dates as UTC timestamps.
	 */
	private static final UtcDateEncoder dateEncoder = new UtcDateEncoder();

	private final Map<Class<?>, d_2<?>> objectEncoders;

	private final Map<Class<?>, f_2<?>> valueEncoders;

	private d_2<Object> fallbackEncoder;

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
		e_2 context)
	{
		// For an anonymous or local class getCanonicalName returns null, so the message then ends
		// in "null".
		throw new b_2("Couldn't find encoder for type "
			+ obj.getClass().getCanonicalName());
	}

	private static void writeString(String value, g_2 context)
		throws IOException
	{
		context.d(value);
	}

	private static void writeBoolean(Boolean value, g_2 context)
		throws IOException
	{
		context.e(value);
	}

	/**
	 * The returned writer reads the maps, fallbackEncoder and indented each time it runs, so
	 * builder changes made after createWriter still take effect.
	 */
	public a_2	createWriter()
	{

		return new a_2() {
		    @Override
		    public void a(Object object,
		        Writer writer) throws IOException {
		      JsonWriter result =
		          new JsonWriter(writer, objectEncoders, valueEncoders,
		              fallbackEncoder,	indented);
		      result.encode(object, false);
		      result.flush();

		    }

		    @Override
		    public String b(Object object) {
		      StringWriter writer = new StringWriter();
		      // An IOException thrown by an encoder is swallowed here too, and the text written up
		      // to that point is returned.
		      try {
		        a(object, writer);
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
	public EncoderBuilder configure(n8.a_2 configurator)
	{
		// Returns this so configure can be chained with the other setters.
		configurator.a(this);
		return this;
	}

	public EncoderBuilder setIndented(boolean indented)
	{
		this.indented = indented;
		return this;
	}

	@Override
	public  <T> EncoderBuilder
		a(Class<T> clazz, d_2<? super T> encoder)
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
			f_2<? super T> encoder)
	{
		// Mirror of a: a class registered here loses any object encoder.
		valueEncoders.put(clazz, encoder);
		objectEncoders.remove(clazz);
		return this;
	}

	private static final class UtcDateEncoder implements f_2<Date> {
	    // Created once and shared for all Date values; always formats in UTC.
	    private static final DateFormat format =	new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
							Locale.US);
	    static {
	      // Without this the default time zone would be used, while the pattern still prints a
	      // literal Z.
	      format.setTimeZone(TimeZone.getTimeZone("UTC"));
	    }

	    @Override
	    public void a(Date value, g_2 context) throws IOException {
	      context.d(format.format(value));
	    }
	  }

}
