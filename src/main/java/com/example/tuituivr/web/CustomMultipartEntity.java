/*
 * Extends Apache's MultipartEntity so that writing the entity reports progress: writeTo wraps the
 * target stream in CountingOutputStream, which passes every write through and then tells the
 * ProgressListener the running byte total.
 */
package com.example.tuituivr.web;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;

public class CustomMultipartEntity extends MultipartEntity {

    private final ProgressListener listener;

    public CustomMultipartEntity(final ProgressListener listener) {
        super();
        this.listener = listener;
    }

    public CustomMultipartEntity(final HttpMultipartMode mode,
                                 final ProgressListener listener) {
        super(mode);
        this.listener = listener;
    }

    public CustomMultipartEntity(HttpMultipartMode mode, final String boundary, final Charset charset,
                                 final ProgressListener listener) {
        super(mode, boundary, charset);
        this.listener = listener;
    }

    public interface ProgressListener {
        void transferred(long num);
    }

    public static class CountingOutputStream extends FilterOutputStream {

        private final ProgressListener listener;
        /**
         * Cumulative, not per call: writes of 100 and then 50 bytes report 100 and then 150.
         */
        private long transferred;

        public CountingOutputStream(final OutputStream out,
                                    final ProgressListener listener) {
            super(out);
            this.listener = listener;
            this.transferred = 0;
        }

        /**
         * Overridden because FilterOutputStream's own version would split the array into
         * single-byte writes; here the whole chunk goes to the wrapped stream at once and counts
         * as len bytes.
         */
        public void write(byte[] b, int off, int len) throws IOException {
            out.write(b, off, len);
            this.transferred += len;
            this.listener.transferred(this.transferred);
        }

        public void write(int b) throws IOException {
            out.write(b);
            this.transferred++;
            this.listener.transferred(this.transferred);
        }
    }

    @Override
    public void writeTo(OutputStream outstream) throws IOException {
        // The count covers everything the superclass writes, boundaries and part headers included,
        // not just file contents.
        super.writeTo(new CountingOutputStream(outstream, this.listener));
    }

}
