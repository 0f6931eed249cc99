package math.util;

import math.MathLog;
import java.util.Iterator;

/**
 * Class to access prime number tables.
 */
public final class Primes extends MathLog {
	/**
	 * The tables and counts are static and shared by every Primes instance; the constructor fills
	 * them only once.
	 */
	public final static int[] smallPrimes = new int[4800];
	public final static long[] bigPrimes = new long[569000];

	public static int largestSmallPrime;
	public static long largestBigPrime;
	public static int smallPrimeCount = 0;
	public static int bigPrimeCount = 0;

	public final class PrimeIterator implements Iterator {
		public final long limit;
		public int index = 0;
		public long current;
		public long nextCandidate;
		public boolean inSmallTable = true;

		public PrimeIterator(final long max) {
			current = smallPrimes[0];
			nextCandidate = smallPrimes[1];
			// Above this bound the big table's squared largest entry, checked in addBigPrime, no
			// longer covers trial division.
			if (max > 70368744177664L)
				throw new IllegalArgumentException("max " + max);
			limit = max;
		}

		@Override
		public boolean hasNext() {
			long next;
			int nextIndex = index + 1;
			// Walks the small table first and then continues in the big table, whose first entry
			// repeats the last small prime.
			if (nextIndex < smallPrimeCount && inSmallTable)
				next = smallPrimes[nextIndex];
			else {
				if (inSmallTable) {
					nextIndex = nextIndex - smallPrimeCount + 1;
				}
				if (nextIndex < bigPrimeCount)
					next = bigPrimes[nextIndex];
				else
					next = Primes.this.nextPrime(current);
			}
			nextCandidate = next;
			return nextCandidate < limit;
		}

		@Override
		public Object next() {
			if (inSmallTable) {
				if (index < smallPrimeCount) {
					current = smallPrimes[index++];
					return current;
				}
				inSmallTable = false;
				index = 1;
			}
			if (index < bigPrimeCount)
				current = bigPrimes[index++];
			else {
				current = nextCandidate;
				nextCandidate = Primes.this.nextPrime(current);
			}
			return current;
		}

		@Override
		public void remove() {
		}

	}

	/**
	 * Filling the small table relies on nextPrime(int) and isPrime(int) appending each new prime
	 * through addSmallPrime; the loop itself adds nothing.
	 */
	public Primes() {
		if (smallPrimeCount > 0)
			return;  // already been here

		// seed standard low primes
		addSmallPrime(2);
		addSmallPrime(3);
		addSmallPrime(5);
		addSmallPrime(7);
		addSmallPrime(11);
		addSmallPrime(13);
		addSmallPrime(17);
		addSmallPrime(19);
		addSmallPrime(23);
		addSmallPrime(29);
		// fill the int-only table
		int lastPrimeAdded = smallPrimes[smallPrimeCount - 1];
		while (smallPrimeCount < smallPrimes.length) {
			final int nxt = nextPrime(lastPrimeAdded);
			lastPrimeAdded = nxt;
		}
	}

	public boolean isPrime(long n) {
		if (n < 0L)
			return isPrime(-n);
		if (n <= Integer.MAX_VALUE)
			return isPrime((int) n);
		// The big table is filled lazily, and completely, before any long-range check, so no
		// far prime is appended to a part-filled table.
		if (bigPrimeCount < bigPrimes.length)
			fillBigPrimeTable();
		boolean prime = true;
		int sck = smallFactorCheck(n);
		if (sck == -1)
			prime = false;
		else if (sck == 0) {
			final long rootnp1 = (long) Math.sqrt(n) + 1;
			// Trial division starts at smallPrimes[9], which is 29, because smallFactorCheck
			// already tested every prime up to 29.
			long i = smallPrimes[9];
			int inc = 10;
			while (prime && i <= rootnp1 && inc < smallPrimeCount) {
				prime = n % i != 0L;
				i = smallPrimes[inc++];
			}
			inc = 0;
			while (prime && i <= rootnp1 && inc < bigPrimeCount) {
				prime = n % i != 0L;
				i = bigPrimes[inc++];
			}
			// just in case any more larger
			if (prime && rootnp1 > largestBigPrime) {
				LOGGER.warning(String.format("time consuming prime check for n=" + n));
				// Beyond the tables it falls back to stepping through odd numbers up to the square
				// root.
				while (prime && (i += 2) < rootnp1) {
					prime = n % i != 0L;
				}
			}
			if (n > largestBigPrime && prime)
				addBigPrime(n);
		}
		return prime;
	}

	public boolean isPrime(int n) {
		if (n < 0)
			return isPrime(-n);
		boolean prime = true;
		int sck = smallFactorCheck(n);
		if (sck == -1)
			prime = false;
		else if (sck == 0) {
			final int rootnp1 = (int) Math.sqrt(n) + 1;
			int i = smallPrimes[9];
			int inc = 10;
			while (prime && i <= rootnp1 && inc < smallPrimeCount) {
				prime = n % i != 0;
				i = smallPrimes[inc++];
			}
			if (n > largestSmallPrime && prime)
				addSmallPrime(n);
		}
		return prime;
	}

	/**
	 * for small primes, int algorithms ok
	 * @param np the prime to append to the small table
	 */
	public final void addSmallPrime(final int np) {
		if (smallPrimeCount < smallPrimes.length) {
			smallPrimes[smallPrimeCount++] = np;
			largestSmallPrime = np;
			if (smallPrimeCount == smallPrimes.length) {
				final long q = np;
				// The full small table must be able to test every int by trial division, so its
				// largest prime squared must exceed Integer.MAX_VALUE.
				if ((q * q) > Integer.MAX_VALUE) {
					LOGGER.info(String.format("p[%d]=%d prime check ok up to %d >= %d",
							smallPrimeCount,
							largestSmallPrime,
							q * q, (long) Integer.MAX_VALUE));
					// Seeds the big table with the last small prime so that the long searches
					// continue from there.
					addBigPrime(q);
				} else {
					final String msg = String.format("p[%d]=%d prime check insufficient %d < %d",
							smallPrimeCount,
							largestSmallPrime,
							q * q, (long) Integer.MAX_VALUE);
					LOGGER.severe(msg);
					throw new IllegalArgumentException(msg);
				}
			}
		}
	}

	public final void addBigPrime(final long np) {
		if (bigPrimeCount < bigPrimes.length) {
			bigPrimes[bigPrimeCount++] = np;
			largestBigPrime = np;
			if (bigPrimeCount == bigPrimes.length) {
				final long q = np * np;
				if (q > 70368744177664L) {
					LOGGER.info(String.format("p[%d]=%d prime check ok up to %d >= %d",
							bigPrimeCount,
							largestBigPrime,
							q, 70368744177664L));
				} else {
					final String msg = String.format("p[%d]=%d prime check insufficient %d < %d",
							bigPrimeCount,
							largestBigPrime,
							q, 70368744177664L);
					LOGGER.severe(msg);
					throw new IllegalArgumentException(msg);
				}
			}
		}
	}

	public long nextPrime(final long np) {
		if (np < largestSmallPrime)
			return nextPrime((int) np);

		int i, ilow = 0, ihigh = bigPrimeCount - 1;
		// Past the last stored big prime, it tests odd candidates, assuming np is odd.
		if (np >= bigPrimes[ihigh]) {
			// search the primality testing method
			long candidate = np + 2;
			while (!isPrime(candidate))
				candidate += 2;
			// append only when it directly follows the last stored big prime
			if (np == largestBigPrime)
				addBigPrime(candidate);
			return candidate;
		}
		// binary Search for maximum lower bound
		do {
			i = (ilow + ihigh) >>> 1;
			// Keeps bigPrimes[ilow] <= np < bigPrimes[ihigh] until the two indices are adjacent.
			if (bigPrimes[i] <= np) ilow = i;
			else ihigh = i;
			if ((ihigh - ilow) <= 1) {
				return bigPrimes[bigPrimes[i] <= np ? i + 1 : i];
			}
		} while (true);

	}

	/**
	 * This quick pre-check can be used by most codes to cleanly weed out
	 * obviously non-prime integers, using the primes up to 29.
	 *
	 * @param np the number to check
	 * @return 1 if known to be prime, -1 if known to be
	 *         non-prime, 0 otherwise
	 */
	public final int smallFactorCheck(final long np) {
		if (np == 2L || np == 3L || np == 5L || np == 7L ||
				np == 11L || np == 13L || np == 17L ||
				np == 19L || np == 23L || np == 29L) {
			return 1;
		} else if (np == 1L ||
				np % 2L == 0L ||
				np % 3L == 0L ||
				np % 5L == 0L ||
				np % 7L == 0L ||
				np % 11L == 0L ||
				np % 13L == 0L ||
				np % 17L == 0L ||
				np % 19L == 0L ||
				np % 23L == 0L ||
				np % 29L == 0L)
			return -1;
		return 0;
	}

	public int nextPrime(final int np) {
		if (np <= 1) throw new IllegalArgumentException("not a prime: " + np);

		int i, ilow = 0, ihigh = smallPrimeCount - 1;
		if (np == 2)
			return 3;
		// Even inputs step down to the odd number below, so candidate+2 is always odd.
		int ntest = np % 2 == 0 ? np - 1 : np;
		if (ntest >= smallPrimes[ihigh]) {
			// search the primality testing method
			int candidate = ntest + 2;
			while (!isPrime(candidate))
				candidate += 2;
			return candidate;
		}
		// binary Search for maximum lower bound
		do {
			i = (ilow + ihigh) >>> 1;
			if (smallPrimes[i] <= ntest) ilow = i;
			else ihigh = i;
			if ((ihigh - ilow) <= 1) {
				int rslt = smallPrimes[smallPrimes[i] <= np ? i + 1 : i];
				return rslt;
			}
		} while (true);
	}

	public final void fillBigPrimeTable() {
		long lastPrimeAdded = smallPrimes[smallPrimeCount - 1];
		// Each nextPrime call beyond the table appends the new prime through addBigPrime, which
		// ends the loop once the table is full.
		while (bigPrimeCount < bigPrimes.length) {
			lastPrimeAdded = nextPrime(lastPrimeAdded);
		}
	}

}
