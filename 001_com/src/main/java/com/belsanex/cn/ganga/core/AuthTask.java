/*
 * Reports the outcome of a request to an IHttpListener: on the Finished state it decrypts whatever
 * bytes encoder holds, decodes them with a MessageDecoder registered for appId, and passes the
 * carried payload on as an IPR. Canceled, Error and Stopped states, a missing payload and any
 * decoding exception are all reported as failure. listener and appId must be set before state
 * callbacks arrive. Static helpers provide uppercase MD5 hex strings and bounded or read-to-end
 * stream copying.
 */
package com.belsanex.cn.ganga.core;

import com.belsanex.cn.ganga.base.IHttpListener;
import com.belsanex.cn.ganga.base.IPR;
import com.belsanex.cn.ganga.net.RequestQueue;
import com.belsanex.cn.ganga.net.RequestState;
import com.belsanex.cn.ganga.net.RequestStateListener;
import com.belsanex.cn.ganga.protocol.CookieFactory;
import com.belsanex.cn.ganga.protocol.DecodedMessage;
import com.belsanex.cn.ganga.protocol.MessageCarrier;
import com.belsanex.cn.ganga.protocol.MessageDecoder;
import com.belsanex.cn.ganga.util.ByteWriter;
import com.belsanex.cn.ganga.util.Logger;
import com.belsanex.cn.ganga.util.PacketCrypto;
import com.belsanex.cn.ganga.util.ProgressListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

import lombok.SneakyThrows;

public final class AuthTask implements RequestStateListener {
	public RequestQueue packer;
	public ByteWriter encoder;
	/**
	 * Must be non-null before any terminal state arrives, or onRequestState throws
	 * NullPointerException.
	 */
	public IHttpListener listener;
	/**
	 * Keys both the CookieFactory registration and the lookup of the carrier in the decoded
	 * message, so it must match the id the response was built with.
	 */
	public int appId;

	public AuthTask() {
		this.packer = new RequestQueue();
		this.encoder = new ByteWriter();
	}

	/**
	 * Returns the 32-character uppercase hex MD5 of the string's bytes in the platform default
	 * charset, or null if digesting throws.
	 */
	public static String md5Hex(String s) {
		char[] digits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'A', 'B', 'C', 'D', 'E', 'F' };
		try {
			byte[] btInput = s.getBytes();

			MessageDigest mdInst = MessageDigest.getInstance("MD5");

			mdInst.update(btInput);

			byte[] md = mdInst.digest();
			int j = md.length;
			char str[] = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) {
				byte byte0 = md[i];
				// High nibble first; the mask keeps the index within 0..15 even for negative
				// bytes, e.g. (byte)0xF0 widens to -16 and ends up at 15, giving 'F'.
				str[k++] = digits[byte0 >>> 4 & 0xf];
				str[k++] = digits[byte0 & 0xf];
			}
			return new String(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	// A negative size copies until the end of the stream
	@SneakyThrows
	public static void copyStream(InputStream is, long size,
			OutputStream out, int buffer_size, ProgressListener pl) {
		// Zero size returns before any buffer is allocated.
		if (size == 0) {
			return;
		}

		if (buffer_size <= 0) {
			buffer_size = 1024 * 4;
		}

		// A 100-byte copy allocates 100 bytes instead of the default 4096.
		if (size > 0 && size < buffer_size) {
			buffer_size = (int) size;
		}
		byte[] buffer = new byte[buffer_size];

		if (size < 0) {
			int chunk_size;

			// Zero-length reads are skipped; only -1 ends this loop.
			while ((chunk_size = is.read(buffer, 0, buffer.length)) >= 0) {
				if (chunk_size > 0) {
					out.write(buffer, 0, chunk_size);
					if (pl != null) {
						pl.onProgress(chunk_size);
					}
				}
			}

			return;
		}

		while (size > 0) {
			// Never asks for more than remains, so the stream is not consumed past size.
			int read_size = Math.min((int) size, buffer.length);
			int chunk_size = is.read(buffer, 0, read_size);

			if (chunk_size < 0) {
				throw new IOException("unexpected end of stream");
			} else if (chunk_size > 0) {
				out.write(buffer, 0, chunk_size);
				if (pl != null) {
					pl.onProgress(chunk_size);
				}
				size -= chunk_size;
			}
		}
	}

	public static void copyStreamToEnd(InputStream is, OutputStream out,
			int buffer_size, ProgressListener pl) {
		copyStream(is, -1, out, buffer_size, pl);
	}

	// A negative size reads until the end of the stream
	@SneakyThrows
	public static byte[] readBytes(InputStream is, int size,
			int buffer_size, ProgressListener pl) {
		byte[] b;

		if (size == 0) {
			b = new byte[] {};
		} else if (size > 0) {
			b = new byte[size];
			int t_size = 0;

			// Loops until the array is full; an early end throws rather than returning a short
			// array.
			while (t_size < size) {
				int chunk_size = is.read(b, t_size, size - t_size);

				if (chunk_size < 0) {
					throw new IOException("unpected end of stream");
				}

				t_size += chunk_size;
				if (pl != null) {
					pl.onProgress(chunk_size);
				}
			}
		} else {
			// A negative size uses copyStream's read-to-end path.
			ByteArrayOutputStream bout = new ByteArrayOutputStream();
			try {
				copyStream(is, size, bout, buffer_size, pl);
			} finally {
				bout.close();
			}

			b = bout.toByteArray();
		}

		return b;
	}

	@Override
	public final void onRequestState(RequestState state) {
		if (state == null) {
			return;
		}
		switch (state) {
		// All three terminal failure states report false with no data.
		case Canceled:
		case Error:
		case Stopped:
			listener.response(false, null, "");
			break;
		case Started:
			break;
		case Finished:

			try {
				// The response bytes are decrypted before decoding.
				byte[] rdata =

				PacketCrypto.decrypt(encoder.toByteArray(), 7);

				MessageDecoder decoder = new MessageDecoder();
				CookieFactory cookie_factory = new CookieFactory(appId);
				decoder.register(appId, cookie_factory);

				DecodedMessage m = decoder.decode(rdata);

				if (m != null) {
					// A non-carrier entry under appId throws ClassCastException, which the catch
					// below turns into a failure report.
					MessageCarrier carrier = (MessageCarrier) m.get(appId);
					if (carrier != null && carrier.payload != null) {
						IPR ipr = new IPR(carrier.payload.getValue());
						listener.response(true, ipr, "");
						return;
					}
				}
			} catch (Throwable e2) {
				e2.printStackTrace();
				Logger.error("ga", e2.toString());
			}

			// Reached when the message, carrier or payload is null or decoding threw, so Finished
			// yields exactly one listener call.
			listener.response(false, null, "");

		}
	}
}
