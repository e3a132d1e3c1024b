package avg.encoding;

import avg.urlencoding.UrlEncodedUtils;
import avg.charsets.EncodingDefaults;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.entity.ContentType;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.List;

public class UrlEncodedFormEntity extends StringEntity {
    public UrlEncodedFormEntity(List<? extends NameValuePair> list, String charsetName) throws UnsupportedEncodingException {
        // The body falls back to the default charset when none is given, but the content type
        // receives the argument unchanged, so the two can disagree when it is null.
        super(UrlEncodedUtils.formatWithCharsetName(list, charsetName != null ? charsetName : EncodingDefaults.DEFAULT_CHARSET.name()), ContentType.create("application/x-www-form-urlencoded", charsetName));
    }

    public UrlEncodedFormEntity(Iterable<? extends NameValuePair> iterable, Charset charset) {
        // Same fallback as above for the Charset overload.
        super(UrlEncodedUtils.formatWithCharset(iterable, charset != null ? charset : EncodingDefaults.DEFAULT_CHARSET), ContentType.create("application/x-www-form-urlencoded", charset));
    }
}
