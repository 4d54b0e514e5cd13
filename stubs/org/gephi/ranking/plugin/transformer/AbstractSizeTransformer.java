// Stand-in: the Gephi 0.8.2 size transformer, handing on to toolkit 0.10.1's.
package org.gephi.ranking.plugin.transformer;

import org.gephi.appearance.plugin.RankingNodeSizeTransformer;

public abstract class AbstractSizeTransformer extends RankingNodeSizeTransformer {
}
