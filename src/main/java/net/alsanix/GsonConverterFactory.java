package net.alsanix;

import cj.b0_2;
import cj.d0_2;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import ql.f_2;
import ql.u_2;

public final class GsonConverterFactory extends f_2.a_2 {
  /**
   * Rejects a null Gson here, so the failure surfaces at setup rather than on the first
   * conversion.
   */
  public static GsonConverterFactory create(Gson gson) {
    if (gson == null) throw new NullPointerException("gson == null");
    return new GsonConverterFactory(gson);
  }

  private final Gson gson;

  private GsonConverterFactory(Gson gson) {
    this.gson = gson;
  }

  /**
   * Request bodies look up the Gson adapter for the exact declared type on every call.
   */
  @Override
  public f_2<?, b0_2> c(Type type, Annotation[] annotations, Annotation[] methodAnnotations, u_2 retrofit) {
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new GsonRequestBodyConverter<>(gson, adapter);
  }

  /**
   * Response bodies use the same per-type adapter lookup.
   */
  @Override
  public f_2<d0_2, ?> d(Type type,
                                                          Annotation[] annotations,
                                                          u_2 retrofit) {
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new GsonResponseBodyConverter<>(gson, adapter);
  }
}
