/*
 * Supplies HttpClient's NTLM scheme with the two client messages of the NTLM handshake. The first
 * is a negotiate (type 1) message built from fixed flags; the second is an authenticate (type 3)
 * message answering the server's Base64 challenge. jcifs builds and serializes both messages, and
 * this class picks the flags and converts to and from Base64.
 */
package com.solvelio.aurora.services.proxy;

import java.io.IOException;

import jcifs.ntlmssp.NtlmFlags;
import jcifs.ntlmssp.Type1Message;
import jcifs.ntlmssp.Type2Message;
import jcifs.ntlmssp.Type3Message;
import jcifs.util.Base64;

import org.apache.http.impl.auth.NTLMEngine;
import org.apache.http.impl.auth.NTLMEngineException;

/**
 * NTLM engine for HttpClient's NTLMScheme, built on the jcifs NTLMSSP messages.
 */
public final class JCIFSEngine implements NTLMEngine {

    /**
     * Offers 56- and 128-bit keys, NTLM2 session security and always-sign, and requests the target
     * name, combined into one int.
     */
    private static final int TYPE_1_FLAGS =
            NtlmFlags.NTLMSSP_NEGOTIATE_56 |
            NtlmFlags.NTLMSSP_NEGOTIATE_128 |
            NtlmFlags.NTLMSSP_NEGOTIATE_NTLM2 |
            NtlmFlags.NTLMSSP_NEGOTIATE_ALWAYS_SIGN |
            NtlmFlags.NTLMSSP_REQUEST_TARGET;

    @Override
    public String generateType1Msg(final String domain, final String workstation) throws NTLMEngineException {
        final Type1Message type1Message = new Type1Message(TYPE_1_FLAGS, domain, workstation);
        return Base64.encode(type1Message.toByteArray());
    }

    @Override
    public String generateType3Msg(final String username, final String password, final String domain,
            final String workstation, final String challenge) throws NTLMEngineException {
        Type2Message type2Message;
        try {
            // A malformed type 2 message makes the jcifs parser throw IOException, which is
            // rethrown as NTLMEngineException with the cause kept.
            type2Message = new Type2Message(Base64.decode(challenge));
        } catch (final IOException exception) {
            throw new NTLMEngineException("Invalid NTLM type 2 message", exception);
        }
        // XOR with all ones gives the complement of the two target type bits, so the AND keeps
        // every other flag the server offered.
        final int type2Flags = type2Message.getFlags();
        // the target type flags of the challenge are not sent back
        final int type3Flags = type2Flags
                & (0xffffffff ^ (NtlmFlags.NTLMSSP_TARGET_TYPE_DOMAIN | NtlmFlags.NTLMSSP_TARGET_TYPE_SERVER));
        // jcifs takes password, domain, user and workstation in that order, which differs from
        // this method's parameter order.
        final Type3Message type3Message = new Type3Message(type2Message, password, domain, username, workstation, type3Flags);
        return Base64.encode(type3Message.toByteArray());
    }
}
