/*
 * Writes a decimal string in base 90, least significant digit first, with each digit d as char
 * 33+d; "181" gives chars 34 then 35. Unparseable input comes back unchanged.
 */
package unnamed;

final class Base90Encoder
{
	public static String encodeBase90(String data)
	{
		String result;
		try {
			long number = Long.parseLong(data);

			StringBuffer encoded = new StringBuffer();

			while (number / 90L != 0) {
				encoded.append((char) (33 + number % 90L));
				number = number / 90L;
			}

			encoded.append((char)(33 + number));
			result = encoded.toString();
		} catch (Exception e) {
			result = data;
		}

		return result;
	}
}
