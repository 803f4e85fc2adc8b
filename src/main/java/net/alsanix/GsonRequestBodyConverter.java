package net.alsanix;

import cj.b0_2;
import cj.x_2;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import ql.f_2;

final class GsonRequestBodyConverter<T> implements f_2<T, b0_2> {
  private static final x_2 MEDIA_TYPE =
      x_2.e("application/json; charset=UTF-8");
  private static final Charset UTF_8 = Charset.forName("UTF-8");

  private final Gson gson;
  private final TypeAdapter<T> adapter;

  GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override public b0_2 a(T value) throws IOException {
    qj.c_2 buffer = new qj.c_2();
    // Encodes as UTF-8 to match the charset declared in MEDIA_TYPE.
    Writer writer = new OutputStreamWriter(buffer.G(), UTF_8);
    JsonWriter jsonWriter = gson.newJsonWriter(writer);
    adapter.write(jsonWriter, value);
    // Closing flushes the writers, and only then does the buffer hold the full JSON. So this must
    // come before the body is built.
    jsonWriter.close();
    return b0_2.c(MEDIA_TYPE, buffer.J());
  }
}
