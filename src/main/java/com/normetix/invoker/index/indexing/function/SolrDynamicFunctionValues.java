/*
 * Scores each document from a string field holding "key:value;" pairs. The sort spec, such as
 * "areafirst-desc-sectorfirst-asc", names the keys in order of priority. Each value is squashed by
 * SolrDynamicAlgorithm and weighted by a falling power of ten, so that earlier keys dominate.
 */
package com.normetix.invoker.index.indexing.function;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.lucene.queries.function.FunctionValues;
import org.apache.lucene.queries.function.ValueSource;
import org.apache.lucene.queries.function.docvalues.FloatDocValues;

public class SolrDynamicFunctionValues extends FloatDocValues {
	private FunctionValues sourceValues;
	private ValueSource valueSource;
	private String valueText;

	public SolrDynamicFunctionValues(ValueSource valueSource, FunctionValues sourceValues, String valueText) {
		super(valueSource);
		this.valueSource = valueSource;
		this.sourceValues = sourceValues;
		this.valueText = valueText;
	}

	@Override
	public float floatVal(int doc) {
		// The sort spec is parsed again for every document.
		String strContent = sourceValues.strVal(doc);
		return this.parseResultValue(strContent, valueText);
	}

	public Float parseResultValue(String strContent, String valueText) {
		Float floatResult = 0F;
		try {
			Map<String, Boolean> fieldSortMap = parseSortField(valueText);
			int power = fieldSortMap.size();
			// 格式："areafirst:-2;sectorfirst:2.123; ", 取值 距离
			for (String valueKey : fieldSortMap.keySet()) {
				Boolean reverse = fieldSortMap.get(valueKey);
				Float partResult = this.parseFieldValue(strContent, valueKey);
				partResult = SolrDynamicAlgorithm.mapReduce(partResult, reverse);
				power--;
				// With the spec above and the content "areafirst:3;sectorfirst:0", areafirst gives
				// 1.75×10 and sectorfirst reversed gives 2×1, for a total of 19.5.
				partResult = partResult * (float) Math.pow(10, power);
				floatResult = floatResult + partResult;
			}
			return floatResult;
		} catch (Exception e) {
			// Any exception returns the sum built so far; a null valueText gives 0.
			return floatResult;
		}
	}

	/**
	 * Finds "key:" at the start of the content or after a ';' and reads up to the next ';'. A
	 * missing key, empty value or unparsable number gives 0.
	 */
	protected Float parseFieldValue(String strContent, String valueKey) {
		Float defVal = 0F;
		try {
			// The leading ';' lets a key match at position 0 and stops "first:" from matching
			// inside "areafirst:". The index found equals the key's offset in strContent, e.g.
			// "b:" in "a:1;b:2" at 4, so start becomes 6.
			int start = (";" + strContent).indexOf(";" + valueKey);
			if (start < 0) {
				return defVal;
			}
			start = start + valueKey.length();
			int end = strContent.indexOf(";", start);
			if (end < 0) {
				end = strContent.length();
			}
			if (end <= start) {
				return defVal;
			}
			String strVal = strContent.substring(start, end);
			return Float.parseFloat(strVal);
		} catch (Exception e) {
			return defVal;
		}
	}

	protected Map<String, Boolean> parseSortField(String valueText) {
		Map<String, Boolean> sortMap = new LinkedHashMap<String, Boolean>();
		// A field name containing '-' cannot be expressed. "asc" after a field sets reverse to
		// true. A repeated field keeps its first position and takes the last flag.
		String[] sortFieldArr = valueText.split("-");
		for (int i = 0; i < sortFieldArr.length; i++) {
			String field = sortFieldArr[i];
			if ("asc".equalsIgnoreCase(field) || "desc".equalsIgnoreCase(field)) {
				continue;
			}
			Boolean reverse = false;
			if ((i + 1) < sortFieldArr.length) {
				reverse = "asc".equalsIgnoreCase(sortFieldArr[(i + 1)]);
			}
			sortMap.put(field + ":", reverse);
		}

		return sortMap;
	}

	@Override
	public String toString(int doc) {
		return valueSource.description() + '('
				+ sourceValues.strVal(doc) + ')';
	}
}
