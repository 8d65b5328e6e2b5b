/*
 * Supplies NTLM authentication to the HTTP client: each newInstance call returns a fresh
 * NTLMScheme over a new JCIFSEngine, ignoring params.
 */
package com.solvelio.aurora.services.proxy;

import org.apache.http.auth.AuthScheme;
import org.apache.http.auth.AuthSchemeFactory;
import org.apache.http.impl.auth.NTLMScheme;
import org.apache.http.params.HttpParams;

public class NTLMSchemeFactory implements AuthSchemeFactory
{

    @Override
    public AuthScheme newInstance(final HttpParams params) {
        return new NTLMScheme(new JCIFSEngine());
    }
}
