/*
 * Builds an HTTP request body from name-value pairs, encoded as application/x-www-form-urlencoded
 * text and labelled with that media type.
 */
package avg.encoding;

import cz.msebera.android.httpclient.client.utils.URLEncodedUtils;
import cz.msebera.android.httpclient.protocol.HTTP;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.entity.ContentType;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.List;

public class UrlEncodedFormEntity extends StringEntity {
    public UrlEncodedFormEntity(List<? extends NameValuePair> list, String charsetName) throws UnsupportedEncodingException {
        // A null charsetName makes the pairs percent-encode with HTTP.DEF_CONTENT_CHARSET, but the
        // content type is still created from the argument exactly as passed.
        super(URLEncodedUtils.format(list, charsetName != null ? charsetName : HTTP.DEF_CONTENT_CHARSET.name()), ContentType.create("application/x-www-form-urlencoded", charsetName));
    }

    public UrlEncodedFormEntity(Iterable<? extends NameValuePair> iterable, Charset charset) {
        super(URLEncodedUtils.format(iterable, charset != null ? charset : HTTP.DEF_CONTENT_CHARSET), ContentType.create("application/x-www-form-urlencoded", charset));
    }
}
