/*
 * Hands out a per-code-id load counter starting at 1, kept in a static map under one lock.
 */
package util;

import java.util.HashMap;
import java.util.Map;

/**
 * 每个代码位的请求序号，从1开始
 */
public class AdSeqGenerator {
    private static final Map<String, Integer> seqs = new HashMap<>();

    public static synchronized int getAdloadSeq(String codeId) {
        Integer seq = seqs.get(codeId);
        // For example, the first call for a code id returns 1 and the next returns 2. A null code
        // id is a valid HashMap key with its own sequence.
        seq = seq == null ? 1 : seq + 1;
        seqs.put(codeId, seq);
        return seq;
    }
}
