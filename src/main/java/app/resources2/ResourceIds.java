/*
 * Supplies read-only data in two forms: int constants that each hold a zero-based array position,
 * and int arrays whose elements are ids that such positions select. Nothing here is computed at
 * run time. No constant is tied to a particular array in this class; the pairing exists only in
 * the code that reads them. Because an array's order fixes which id each position reads,
 * reordering or inserting an element changes the meaning of every later position for every reader.
 * The class is abstract and has only static members, so it is used through its name and never
 * through an instance.
 */
package app.resources2;

/** Attribute id arrays and the attribute indices used with them. */
public abstract class ResourceIds {
	/**
	 * Each INDEX constant is a static final int set from a literal, which makes it a compile-time
	 * constant. javac copies the number into every class that reads it, and reading it does not
	 * trigger this class's initialization. A changed value therefore only reaches callers once
	 * they are recompiled. Every value in this block lies between 0 and 73 and is used as a
	 * zero-based position, so a value of n is in range only for an array with more than n entries.
	 */
	public static final int INDEX_1 = 12;
	/**
	 * INDEX_2 holds 34, which selects the 35th element, so it is valid only for arrays of length
	 * 35 or more. ARRAY_1 has 29 entries, at positions 0 to 28. Indexing it with 34 would throw
	 * ArrayIndexOutOfBoundsException. A constant must always be read together with an array long
	 * enough for it.
	 */
	public static final int INDEX_2 = 34;
	/**
	 * A value of 0 selects the first element and works for any array with at least one entry. It
	 * fails for ARRAY_4 and ARRAY_14, whose length is 0: indexing either of them with 0 throws.
	 */
	public static final int INDEX_3 = 0;
	public static final int INDEX_4 = 2;
	public static final int INDEX_5 = 18;
	public static final int INDEX_6 = 16;
	public static final int INDEX_7 = 24;
	public static final int INDEX_8 = 13;
	public static final int INDEX_9 = 35;
	public static final int INDEX_10 = 1;
	/**
	 * INDEX_11 repeats the value of INDEX_3, and many later constants share values in the same
	 * way. Equal values are not a clash, because each constant is only a number and two names with
	 * the same number can serve different arrays. Keep them as separate names: when one array's
	 * order changes, only the constants read with that array need new values.
	 */
	public static final int INDEX_11 = 0;
	public static final int INDEX_12 = 19;
	public static final int INDEX_13 = 17;
	public static final int INDEX_14 = 25;
	public static final int INDEX_15 = 14;
	public static final int INDEX_16 = 36;
	public static final int INDEX_17 = 2;
	public static final int INDEX_18 = 0;
	public static final int INDEX_19 = 20;
	public static final int INDEX_20 = 18;
	public static final int INDEX_21 = 26;
	public static final int INDEX_22 = 0;
	public static final int INDEX_23 = 15;
	public static final int INDEX_24 = 37;
	/**
	 * A value of 3 reads the fourth element, and which id that is depends entirely on the array.
	 * Position 3 of ARRAY_5 holds 2130969218, while position 3 of ARRAY_1 holds 2130968926. The
	 * same constant therefore cannot be moved to a different array without checking what it
	 * selects there.
	 */
	public static final int INDEX_25 = 3;
	public static final int INDEX_26 = 1;
	public static final int INDEX_27 = 21;
	public static final int INDEX_28 = 19;
	public static final int INDEX_29 = 27;
	public static final int INDEX_30 = 1;
	public static final int INDEX_31 = 16;
	/**
	 * At 39, this constant needs an array of at least 40 entries. ARRAY_30 qualifies, with 42
	 * entries. Its position 39 holds 2130969785, the fortieth entry, and position 38 holds
	 * 2130969752. An off-by-one in a value like this silently reads a neighbouring id rather than
	 * failing.
	 */
	public static final int INDEX_32 = 39;
	public static final int INDEX_33 = 4;
	public static final int INDEX_34 = 2;
	public static final int INDEX_35 = 0;
	public static final int INDEX_36 = 22;
	public static final int INDEX_37 = 20;
	public static final int INDEX_38 = 28;
	public static final int INDEX_39 = 2;
	public static final int INDEX_40 = 17;
	public static final int INDEX_41 = 40;
	public static final int INDEX_42 = 5;
	public static final int INDEX_43 = 3;
	public static final int INDEX_44 = 23;
	public static final int INDEX_45 = 21;
	public static final int INDEX_46 = 29;
	public static final int INDEX_47 = 3;
	public static final int INDEX_48 = 0;
	public static final int INDEX_49 = 18;
	/**
	 * For an array of exactly 42 entries, such as ARRAY_30, 41 is the last valid position. There
	 * it reads 2130969981. A value of 42 or more would already throw for that array.
	 */
	public static final int INDEX_50 = 41;
	public static final int INDEX_51 = 6;
	public static final int INDEX_52 = 4;
	public static final int INDEX_53 = 24;
	public static final int INDEX_54 = 22;
	public static final int INDEX_55 = 30;
	public static final int INDEX_56 = 4;
	public static final int INDEX_57 = 1;
	public static final int INDEX_58 = 19;
	public static final int INDEX_59 = 7;
	public static final int INDEX_60 = 25;
	public static final int INDEX_61 = 23;
	public static final int INDEX_62 = 31;
	public static final int INDEX_63 = 5;
	public static final int INDEX_64 = 2;
	public static final int INDEX_65 = 20;
	public static final int INDEX_66 = 0;
	public static final int INDEX_67 = 0;
	public static final int INDEX_68 = 8;
	public static final int INDEX_69 = 0;
	public static final int INDEX_70 = 26;
	public static final int INDEX_71 = 24;
	public static final int INDEX_72 = 32;
	public static final int INDEX_73 = 6;
	public static final int INDEX_74 = 3;
	public static final int INDEX_75 = 21;
	public static final int INDEX_76 = 1;
	public static final int INDEX_77 = 1;
	public static final int INDEX_78 = 9;
	public static final int INDEX_79 = 1;
	public static final int INDEX_80 = 27;
	public static final int INDEX_81 = 25;
	public static final int INDEX_82 = 33;
	public static final int INDEX_83 = 7;
	public static final int INDEX_84 = 4;
	public static final int INDEX_85 = 23;
	public static final int INDEX_86 = 2;
	public static final int INDEX_87 = 2;
	public static final int INDEX_88 = 2;
	public static final int INDEX_89 = 28;
	public static final int INDEX_90 = 26;
	public static final int INDEX_91 = 34;
	public static final int INDEX_92 = 8;
	public static final int INDEX_93 = 5;
	public static final int INDEX_94 = 3;
	public static final int INDEX_95 = 3;
	public static final int INDEX_96 = 0;
	public static final int INDEX_97 = 3;
	public static final int INDEX_98 = 29;
	public static final int INDEX_99 = 35;
	public static final int INDEX_100 = 6;
	public static final int INDEX_101 = 4;
	public static final int INDEX_102 = 0;
	public static final int INDEX_103 = 4;
	public static final int INDEX_104 = 1;
	public static final int INDEX_105 = 4;
	public static final int INDEX_106 = 0;
	public static final int INDEX_107 = 36;
	public static final int INDEX_108 = 7;
	public static final int INDEX_109 = 5;
	public static final int INDEX_110 = 1;
	public static final int INDEX_111 = 5;
	public static final int INDEX_112 = 2;
	public static final int INDEX_113 = 5;
	public static final int INDEX_114 = 1;
	public static final int INDEX_115 = 37;
	public static final int INDEX_116 = 8;
	public static final int INDEX_117 = 3;
	public static final int INDEX_118 = 6;
	public static final int INDEX_119 = 6;
	public static final int INDEX_120 = 3;
	public static final int INDEX_121 = 6;
	public static final int INDEX_122 = 0;
	public static final int INDEX_123 = 2;
	public static final int INDEX_124 = 38;
	public static final int INDEX_125 = 9;
	public static final int INDEX_126 = 0;
	public static final int INDEX_127 = 4;
	public static final int INDEX_128 = 7;
	public static final int INDEX_129 = 1;
	public static final int INDEX_130 = 3;
	public static final int INDEX_131 = 39;
	public static final int INDEX_132 = 10;
	public static final int INDEX_133 = 0;
	public static final int INDEX_134 = 1;
	public static final int INDEX_135 = 0;
	public static final int INDEX_136 = 5;
	public static final int INDEX_137 = 8;
	public static final int INDEX_138 = 2;
	public static final int INDEX_139 = 4;
	public static final int INDEX_140 = 40;
	public static final int INDEX_141 = 11;
	public static final int INDEX_142 = 0;
	public static final int INDEX_143 = 2;
	public static final int INDEX_144 = 1;
	public static final int INDEX_145 = 6;
	public static final int INDEX_146 = 0;
	public static final int INDEX_147 = 9;
	public static final int INDEX_148 = 3;
	public static final int INDEX_149 = 5;
	public static final int INDEX_150 = 41;
	public static final int INDEX_151 = 12;
	public static final int INDEX_152 = 1;
	public static final int INDEX_153 = 3;
	public static final int INDEX_154 = 2;
	public static final int INDEX_155 = 7;
	public static final int INDEX_156 = 1;
	public static final int INDEX_157 = 4;
	public static final int INDEX_158 = 6;
	/**
	 * From 42 upward, values no longer fit ARRAY_30. Longer arrays such as ARRAY_19, ARRAY_39,
	 * ARRAY_67 and ARRAY_133 still accept them, since each has more than 70 entries.
	 */
	public static final int INDEX_159 = 42;
	public static final int INDEX_160 = 13;
	public static final int INDEX_161 = 0;
	public static final int INDEX_162 = 4;
	public static final int INDEX_163 = 3;
	public static final int INDEX_164 = 11;
	public static final int INDEX_165 = 2;
	public static final int INDEX_166 = 0;
	public static final int INDEX_167 = 5;
	public static final int INDEX_168 = 7;
	public static final int INDEX_169 = 43;
	public static final int INDEX_170 = 14;
	public static final int INDEX_171 = 1;
	public static final int INDEX_172 = 0;
	public static final int INDEX_173 = 5;
	public static final int INDEX_174 = 4;
	public static final int INDEX_175 = 12;
	public static final int INDEX_176 = 3;
	public static final int INDEX_177 = 1;
	public static final int INDEX_178 = 6;
	public static final int INDEX_179 = 8;
	public static final int INDEX_180 = 44;
	public static final int INDEX_181 = 15;
	public static final int INDEX_182 = 3;
	public static final int INDEX_183 = 1;
	public static final int INDEX_184 = 6;
	public static final int INDEX_185 = 5;
	public static final int INDEX_186 = 4;
	public static final int INDEX_187 = 2;
	public static final int INDEX_188 = 7;
	public static final int INDEX_189 = 9;
	public static final int INDEX_190 = 45;
	public static final int INDEX_191 = 16;
	public static final int INDEX_192 = 4;
	public static final int INDEX_193 = 2;
	public static final int INDEX_194 = 7;
	public static final int INDEX_195 = 6;
	public static final int INDEX_196 = 0;
	public static final int INDEX_197 = 3;
	public static final int INDEX_198 = 8;
	public static final int INDEX_199 = 10;
	public static final int INDEX_200 = 46;
	public static final int INDEX_201 = 17;
	public static final int INDEX_202 = 5;
	public static final int INDEX_203 = 8;
	public static final int INDEX_204 = 7;
	public static final int INDEX_205 = 1;
	public static final int INDEX_206 = 0;
	public static final int INDEX_207 = 4;
	public static final int INDEX_208 = 9;
	public static final int INDEX_209 = 12;
	public static final int INDEX_210 = 47;
	public static final int INDEX_211 = 18;
	public static final int INDEX_212 = 6;
	public static final int INDEX_213 = 0;
	public static final int INDEX_214 = 9;
	public static final int INDEX_215 = 8;
	public static final int INDEX_216 = 2;
	public static final int INDEX_217 = 1;
	public static final int INDEX_218 = 5;
	public static final int INDEX_219 = 14;
	public static final int INDEX_220 = 48;
	public static final int INDEX_221 = 19;
	public static final int INDEX_222 = 7;
	public static final int INDEX_223 = 1;
	public static final int INDEX_224 = 10;
	public static final int INDEX_225 = 9;
	public static final int INDEX_226 = 3;
	public static final int INDEX_227 = 2;
	public static final int INDEX_228 = 6;
	public static final int INDEX_229 = 49;
	public static final int INDEX_230 = 20;
	public static final int INDEX_231 = 8;
	public static final int INDEX_232 = 2;
	public static final int INDEX_233 = 11;
	public static final int INDEX_234 = 10;
	public static final int INDEX_235 = 4;
	public static final int INDEX_236 = 3;
	public static final int INDEX_237 = 9;
	public static final int INDEX_238 = 0;
	/**
	 * 50 is in range for ARRAY_67, which has 76 entries, and for ARRAY_133, which has 74. It is
	 * out of range for any array of 50 entries or fewer, including every array with a single
	 * entry.
	 */
	public static final int INDEX_239 = 50;
	public static final int INDEX_240 = 21;
	public static final int INDEX_241 = 9;
	public static final int INDEX_242 = 3;
	public static final int INDEX_243 = 12;
	public static final int INDEX_244 = 11;
	public static final int INDEX_245 = 6;
	public static final int INDEX_246 = 4;
	public static final int INDEX_247 = 10;
	public static final int INDEX_248 = 51;
	public static final int INDEX_249 = 22;
	public static final int INDEX_250 = 10;
	public static final int INDEX_251 = 4;
	public static final int INDEX_252 = 15;
	public static final int INDEX_253 = 12;
	public static final int INDEX_254 = 7;
	public static final int INDEX_255 = 5;
	public static final int INDEX_256 = 0;
	public static final int INDEX_257 = 52;
	public static final int INDEX_258 = 23;
	public static final int INDEX_259 = 11;
	public static final int INDEX_260 = 5;
	public static final int INDEX_261 = 16;
	public static final int INDEX_262 = 13;
	public static final int INDEX_263 = 8;
	public static final int INDEX_264 = 6;
	public static final int INDEX_265 = 2;
	public static final int INDEX_266 = 1;
	public static final int INDEX_267 = 53;
	public static final int INDEX_268 = 24;
	public static final int INDEX_269 = 12;
	public static final int INDEX_270 = 6;
	public static final int INDEX_271 = 14;
	public static final int INDEX_272 = 9;
	public static final int INDEX_273 = 7;
	public static final int INDEX_274 = 3;
	public static final int INDEX_275 = 2;
	public static final int INDEX_276 = 54;
	public static final int INDEX_277 = 25;
	public static final int INDEX_278 = 13;
	public static final int INDEX_279 = 7;
	public static final int INDEX_280 = 0;
	public static final int INDEX_281 = 15;
	public static final int INDEX_282 = 10;
	public static final int INDEX_283 = 8;
	public static final int INDEX_284 = 4;
	public static final int INDEX_285 = 3;
	public static final int INDEX_286 = 55;
	public static final int INDEX_287 = 26;
	public static final int INDEX_288 = 14;
	public static final int INDEX_289 = 8;
	public static final int INDEX_290 = 16;
	public static final int INDEX_291 = 9;
	public static final int INDEX_292 = 5;
	public static final int INDEX_293 = 0;
	public static final int INDEX_294 = 4;
	public static final int INDEX_295 = 56;
	public static final int INDEX_296 = 15;
	public static final int INDEX_297 = 9;
	public static final int INDEX_298 = 0;
	public static final int INDEX_299 = 19;
	public static final int INDEX_300 = 10;
	public static final int INDEX_301 = 6;
	public static final int INDEX_302 = 1;
	public static final int INDEX_303 = 5;
	public static final int INDEX_304 = 57;
	public static final int INDEX_305 = 16;
	public static final int INDEX_306 = 10;
	public static final int INDEX_307 = 1;
	public static final int INDEX_308 = 20;
	public static final int INDEX_309 = 11;
	public static final int INDEX_310 = 2;
	public static final int INDEX_311 = 6;
	public static final int INDEX_312 = 58;
	public static final int INDEX_313 = 17;
	public static final int INDEX_314 = 11;
	public static final int INDEX_315 = 21;
	public static final int INDEX_316 = 0;
	public static final int INDEX_317 = 12;
	public static final int INDEX_318 = 0;
	public static final int INDEX_319 = 7;
	public static final int INDEX_320 = 59;
	public static final int INDEX_321 = 0;
	public static final int INDEX_322 = 18;
	public static final int INDEX_323 = 12;
	public static final int INDEX_324 = 1;
	public static final int INDEX_325 = 13;
	public static final int INDEX_326 = 2;
	public static final int INDEX_327 = 0;
	public static final int INDEX_328 = 8;
	public static final int INDEX_329 = 60;
	public static final int INDEX_330 = 0;
	public static final int INDEX_331 = 1;
	public static final int INDEX_332 = 19;
	public static final int INDEX_333 = 13;
	public static final int INDEX_334 = 0;
	public static final int INDEX_335 = 14;
	public static final int INDEX_336 = 3;
	public static final int INDEX_337 = 1;
	public static final int INDEX_338 = 9;
	/**
	 * 61 is still below the length of ARRAY_67 (76), ARRAY_133 (74) and ARRAY_19 (127). Shortening
	 * any of those arrays below 62 entries would make a position like this throw for that array.
	 */
	public static final int INDEX_339 = 61;
	public static final int INDEX_340 = 1;
	public static final int INDEX_341 = 2;
	public static final int INDEX_342 = 20;
	public static final int INDEX_343 = 14;
	public static final int INDEX_344 = 0;
	public static final int INDEX_345 = 1;
	public static final int INDEX_346 = 0;
	public static final int INDEX_347 = 15;
	public static final int INDEX_348 = 4;
	public static final int INDEX_349 = 2;
	public static final int INDEX_350 = 10;
	public static final int INDEX_351 = 64;
	public static final int INDEX_352 = 2;
	public static final int INDEX_353 = 21;
	public static final int INDEX_354 = 15;
	public static final int INDEX_355 = 1;
	public static final int INDEX_356 = 2;
	public static final int INDEX_357 = 1;
	public static final int INDEX_358 = 5;
	public static final int INDEX_359 = 3;
	public static final int INDEX_360 = 11;
	public static final int INDEX_361 = 65;
	public static final int INDEX_362 = 3;
	public static final int INDEX_363 = 0;
	public static final int INDEX_364 = 22;
	public static final int INDEX_365 = 16;
	public static final int INDEX_366 = 2;
	public static final int INDEX_367 = 3;
	public static final int INDEX_368 = 6;
	public static final int INDEX_369 = 4;
	public static final int INDEX_370 = 12;
	public static final int INDEX_371 = 66;
	public static final int INDEX_372 = 4;
	public static final int INDEX_373 = 1;
	public static final int INDEX_374 = 23;
	public static final int INDEX_375 = 17;
	public static final int INDEX_376 = 7;
	public static final int INDEX_377 = 5;
	public static final int INDEX_378 = 13;
	public static final int INDEX_379 = 67;
	public static final int INDEX_380 = 5;
	public static final int INDEX_381 = 2;
	public static final int INDEX_382 = 24;
	public static final int INDEX_383 = 18;
	public static final int INDEX_384 = 1;
	public static final int INDEX_385 = 0;
	public static final int INDEX_386 = 8;
	public static final int INDEX_387 = 6;
	public static final int INDEX_388 = 14;
	public static final int INDEX_389 = 68;
	public static final int INDEX_390 = 6;
	public static final int INDEX_391 = 3;
	public static final int INDEX_392 = 25;
	public static final int INDEX_393 = 19;
	public static final int INDEX_394 = 2;
	public static final int INDEX_395 = 1;
	public static final int INDEX_396 = 9;
	public static final int INDEX_397 = 7;
	public static final int INDEX_398 = 15;
	public static final int INDEX_399 = 69;
	public static final int INDEX_400 = 7;
	public static final int INDEX_401 = 4;
	public static final int INDEX_402 = 26;
	public static final int INDEX_403 = 20;
	public static final int INDEX_404 = 3;
	public static final int INDEX_405 = 2;
	public static final int INDEX_406 = 10;
	public static final int INDEX_407 = 8;
	public static final int INDEX_408 = 16;
	public static final int INDEX_409 = 70;
	public static final int INDEX_410 = 8;
	public static final int INDEX_411 = 5;
	public static final int INDEX_412 = 27;
	public static final int INDEX_413 = 21;
	public static final int INDEX_414 = 4;
	public static final int INDEX_415 = 11;
	public static final int INDEX_416 = 9;
	public static final int INDEX_417 = 17;
	public static final int INDEX_418 = 71;
	public static final int INDEX_419 = 6;
	public static final int INDEX_420 = 28;
	public static final int INDEX_421 = 22;
	public static final int INDEX_422 = 5;
	public static final int INDEX_423 = 0;
	public static final int INDEX_424 = 12;
	public static final int INDEX_425 = 10;
	public static final int INDEX_426 = 18;
	public static final int INDEX_427 = 72;
	public static final int INDEX_428 = 7;
	public static final int INDEX_429 = 29;
	public static final int INDEX_430 = 23;
	public static final int INDEX_431 = 7;
	public static final int INDEX_432 = 1;
	public static final int INDEX_433 = 0;
	public static final int INDEX_434 = 13;
	public static final int INDEX_435 = 11;
	public static final int INDEX_436 = 19;
	/**
	 * 73 is the largest value among the constants, so it needs an array of at least 74 entries. In
	 * ARRAY_67, with 76 entries, position 73 holds the 74th id, 2130969523. In ARRAY_133, with
	 * exactly 74 entries, 73 is the last valid position.
	 */
	public static final int INDEX_437 = 73;
	public static final int INDEX_438 = 0;
	public static final int INDEX_439 = 8;
	public static final int INDEX_440 = 30;
	public static final int INDEX_441 = 8;
	public static final int INDEX_442 = 2;
	public static final int INDEX_443 = 14;
	public static final int INDEX_444 = 12;
	public static final int INDEX_445 = 20;
	public static final int INDEX_446 = 1;
	public static final int INDEX_447 = 9;
	public static final int INDEX_448 = 31;
	public static final int INDEX_449 = 0;
	public static final int INDEX_450 = 9;
	public static final int INDEX_451 = 0;
	public static final int INDEX_452 = 15;
	public static final int INDEX_453 = 13;
	public static final int INDEX_454 = 21;
	public static final int INDEX_455 = 0;
	public static final int INDEX_456 = 2;
	public static final int INDEX_457 = 10;
	public static final int INDEX_458 = 32;
	public static final int INDEX_459 = 1;
	public static final int INDEX_460 = 10;
	public static final int INDEX_461 = 0;
	public static final int INDEX_462 = 1;
	public static final int INDEX_463 = 16;
	public static final int INDEX_464 = 14;
	public static final int INDEX_465 = 22;
	public static final int INDEX_466 = 1;
	public static final int INDEX_467 = 11;
	public static final int INDEX_468 = 33;
	public static final int INDEX_469 = 1;
	public static final int INDEX_470 = 17;
	public static final int INDEX_471 = 15;
	public static final int INDEX_472 = 23;
	/**
	 * The last constant holds 2. It reads the third element of any array with at least three
	 * entries. In ARRAY_143, which has exactly three, that is the final id, 16842995.
	 */
	public static final int INDEX_473 = 2;
	/**
	 * ARRAY_1 lists 29 ids in ascending order, so its valid positions are 0 to 28. Array fields
	 * are not compile-time constants, so the first read of any of them runs this class's static
	 * initializer, which builds all the arrays at once. final fixes only which array the field
	 * refers to, and every reader sees the same elements. Inserting an id between 2130968669 and
	 * 2130968926 would shift every entry from position 3 onward up by one.
	 */
	public static final int[] ARRAY_1 = {2130968661, 2130968668, 2130968669, 2130968926, 2130968927, 2130968928, 2130968929, 2130968930, 2130968931, 2130969014, 2130969039, 2130969040, 2130969075, 2130969218, 2130969226, 2130969234, 2130969235, 2130969239, 2130969259, 2130969282, 2130969425, 2130969593, 2130969662, 2130969672, 2130969673, 2130969869, 2130969873, 2130970017, 2130970031};
	/**
	 * A one-element array, so only position 0 is valid. Its id, 16842931, is also at position 0 of
	 * ARRAY_44, ARRAY_69 and ARRAY_102. Reading position 0 of any of these four arrays yields the
	 * same id.
	 */
	public static final int[] ARRAY_2 = {16842931};
	/**
	 * ARRAY_3 also holds a single id. 16843071 reappears at position 0 of ARRAY_27 but at position
	 * 11 of ARRAY_39, another case where an id's position depends on which array it sits in.
	 */
	public static final int[] ARRAY_3 = {16843071};
	/**
	 * An empty array: its length is 0, but it is not null. A loop over it runs zero times, and
	 * indexing it with any value, 0 included, throws ArrayIndexOutOfBoundsException. Check the
	 * length first wherever a position constant could be applied to this array.
	 */
	public static final int[] ARRAY_4 = {};
	/**
	 * ARRAY_5 has 6 entries, all in ascending order. Its first two ids, 2130968661 and 2130968668,
	 * sit at positions 0 and 1 exactly as in ARRAY_1. Its id 2130969218, however, is at position 3
	 * here and at position 13 in ARRAY_1, so shared ids do not imply shared positions.
	 */
	public static final int[] ARRAY_5 = {2130968661, 2130968668, 2130968839, 2130969218, 2130969873, 2130970031};
	public static final int[] ARRAY_6 = {2130969105, 2130969266};
	public static final int[] ARRAY_7 = {16842994, 2130968740, 2130968743, 2130969413, 2130969414, 2130969588, 2130969788, 2130969814};
	/**
	 * ARRAY_8 holds the same six ids, in the same order, as ARRAY_124. Each array initializer
	 * creates its own array, so the two fields are distinct objects. ARRAY_8 == ARRAY_124 is
	 * false, while java.util.Arrays.equals on them is true.
	 */
	public static final int[] ARRAY_8 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
	/**
	 * ARRAY_9 ends with 16843161, which is also the first entry of ARRAY_10 and the only entry of
	 * ARRAY_125. That id sits at position 1 here and at position 0 in the other two.
	 */
	public static final int[] ARRAY_9 = {16842960, 16843161};
	public static final int[] ARRAY_10 = {16843161, 16843849, 16843850, 16843851};
	public static final int[] ARRAY_11 = {16842964, 16843919, 16844096, 2130969075, 2130969106, 2130969402, 2130969403, 2130969404, 2130969859};
	public static final int[] ARRAY_12 = {2130969850, 2130969851, 2130969855, 2130969856};
	public static final int[] ARRAY_13 = {2130969397, 2130969398, 2130969399};
	/**
	 * Like ARRAY_4, ARRAY_14 is empty. The two are separate zero-length arrays, so comparing them
	 * with == gives false even though neither holds any element.
	 */
	public static final int[] ARRAY_14 = {};
	public static final int[] ARRAY_15 = {16843033, 2130969837, 2130970014, 2130970015};
	public static final int[] ARRAY_16 = {16843074, 2130970006, 2130970007, 2130970008};
	public static final int[] ARRAY_17 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
	public static final int[] ARRAY_18 = {16842804, 2130968653, 2130968654, 2130968655, 2130968656, 2130968657, 2130969055, 2130969056, 2130969057, 2130969058, 2130969060, 2130969061, 2130969062, 2130969063, 2130969079, 2130969141, 2130969179, 2130969189, 2130969312, 2130969406, 2130969921, 2130969976};
	/**
	 * Opens with two entries smaller than all the rest, then continues in ascending order. With
	 * 127 entries, at positions 0 to 126, it is long enough for every position constant in this
	 * class, since the largest is 73.
	 */
	public static final int[] ARRAY_19 = {16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968617, 2130968622, 2130968623, 2130968624, 2130968625, 2130968651, 2130968712, 2130968732, 2130968733, 2130968734, 2130968735, 2130968736, 2130968745, 2130968746, 2130968785, 2130968796, 2130968852, 2130968853, 2130968854, 2130968856, 2130968857, 2130968858, 2130968859, 2130968884, 2130968886, 2130968908, 2130968941, 2130969036, 2130969037, 2130969038, 2130969045, 2130969050, 2130969068, 2130969069, 2130969072, 2130969073, 2130969074, 2130969234, 2130969252, 2130969409, 2130969410, 2130969411, 2130969412, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969624, 2130969625, 2130969626, 2130969661, 2130969663, 2130969680, 2130969682, 2130969683, 2130969684, 2130969735, 2130969738, 2130969739, 2130969740, 2130969824, 2130969825, 2130969885, 2130969944, 2130969946, 2130969947, 2130969948, 2130969950, 2130969951, 2130969952, 2130969953, 2130969964, 2130969965, 2130970034, 2130970035, 2130970038, 2130970039, 2130970201, 2130970217, 2130970218, 2130970219, 2130970220, 2130970221, 2130970222, 2130970223, 2130970224, 2130970225, 2130970226};
	public static final int[] ARRAY_20 = {2130968649, 2130968662, 2130968672, 2130968673, 2130968674, 2130968675, 2130968676, 2130968678, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130969236, 2130969237, 2130969311, 2130969516, 2130969521, 2130969602, 2130969605, 2130970199, 2130970200};
	public static final int[] ARRAY_21 = {16843065, 2130969223, 2130969260, 2130969265, 2130969531, 2130969777, 2130969779, 2130970048, 2130970051, 2130970058};
	public static final int[] ARRAY_22 = {2130968621, 2130968670, 2130969075, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969227, 2130969526, 2130969592, 2130969616, 2130969618, 2130969619, 2130969694};
	public static final int[] ARRAY_23 = {16843072, 2130968914, 2130969276, 2130969744, 2130969752};
	public static final int[] ARRAY_24 = {16843039, 16843040, 16843840, 2130968670, 2130968697, 2130968698, 2130968699, 2130968700, 2130968701, 2130968703, 2130968704, 2130968705, 2130968706, 2130969200, 2130969456, 2130969457, 2130969458, 2130969616, 2130969618, 2130969619, 2130969623, 2130969744, 2130969752, 2130969776};
	public static final int[] ARRAY_25 = {2130968628};
	public static final int[] ARRAY_26 = {2130969679, 2130969775};
	public static final int[] ARRAY_27 = {16843071, 16843072, 2130968761, 2130968762, 2130968763, 2130968765, 2130968766, 2130968767, 2130968932, 2130968933, 2130968935, 2130968936, 2130968938};
	public static final int[] ARRAY_28 = {2130968769, 2130968770, 2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968778, 2130968779};
	public static final int[] ARRAY_29 = {16843016, 2130968782, 2130968783, 2130968784};
	/**
	 * 42 entries, at positions 0 to 41. The first seven are the smaller ids, and the remaining 35
	 * ascend from 2130968788. The pair 2130969744, 2130969752 sits inside at positions 37 and 38
	 * rather than at the end, as it does in some shorter arrays.
	 */
	public static final int[] ARRAY_30 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968788, 2130968789, 2130968793, 2130968794, 2130968797, 2130968798, 2130968799, 2130968801, 2130968802, 2130968803, 2130968804, 2130968805, 2130968806, 2130968807, 2130968812, 2130968813, 2130968814, 2130968816, 2130968832, 2130968833, 2130968834, 2130968835, 2130968836, 2130968837, 2130968838, 2130969091, 2130969224, 2130969240, 2130969244, 2130969704, 2130969744, 2130969752, 2130969785, 2130969966, 2130969981};
	public static final int[] ARRAY_31 = {2130968787, 2130968808, 2130968809, 2130968810, 2130969741, 2130969815, 2130969816};
	public static final int[] ARRAY_32 = {2130969261, 2130969263, 2130969264};
	public static final int[] ARRAY_33 = {2130968828, 2130968831};
	public static final int[] ARRAY_34 = {2130968829, 2130969494, 2130969742};
	public static final int[] ARRAY_35 = {2130968843, 2130968844, 2130968845, 2130968939, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969123, 2130969191, 2130969520, 2130969724, 2130969726, 2130969860, 2130970017, 2130970019, 2130970020, 2130970027, 2130970030, 2130970033};
	public static final int[] ARRAY_36 = {2130969327, 2130969328};
	public static final int[] ARRAY_37 = {16843173, 16843551, 16844359, 2130968629, 2130969307};
	public static final int[] ARRAY_38 = {16843015, 2130968737, 2130968748, 2130968749};
	/**
	 * More than 100 entries: 27 smaller ids, then ascending larger ones. The unbroken run from
	 * 2130969329 to 2130969374 covers positions 55 to 100. Within that run, the position equals
	 * the id minus 2130969274; for example, 2130969340 is at position 66. Removing any id before
	 * the run breaks that relation by one.
	 */
	public static final int[] ARRAY_39 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968634, 2130968637, 2130968692, 2130968693, 2130968694, 2130968781, 2130968919, 2130968920, 2130969054, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969214, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969376, 2130969377, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969390, 2130969401, 2130969581, 2130969582, 2130969632, 2130969644, 2130969654, 2130969674, 2130969675, 2130969676, 2130970061, 2130970063, 2130970065, 2130970206};
	public static final int[] ARRAY_40 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968692, 2130968693, 2130968694, 2130968781, 2130968820, 2130968821, 2130968822, 2130968823, 2130968824, 2130968916, 2130968919, 2130968920, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969214, 2130969320, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969376, 2130969377, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969390, 2130969395, 2130969401};
	public static final int[] ARRAY_41 = {2130968924, 2130969649};
	/**
	 * ARRAY_42 shares most entries with ARRAY_39 but differs in several places. It adds 16843189,
	 * 16843190, 2130968915 and 2130969034, and among other differences leaves out 2130969347 and
	 * 2130969370. After the first difference the two arrays disagree on positions: 16843551 is at
	 * position 13 in ARRAY_39 and at position 15 here.
	 */
	public static final int[] ARRAY_42 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968634, 2130968637, 2130968692, 2130968693, 2130968694, 2130968781, 2130968915, 2130968919, 2130968920, 2130969034, 2130969054, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969214, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969371, 2130969372, 2130969373, 2130969374, 2130969376, 2130969377, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969390, 2130969401, 2130969581, 2130969582, 2130969632, 2130969644, 2130969654, 2130969676, 2130969848, 2130970063, 2130970065};
	public static final int[] ARRAY_43 = {2130969306, 2130969858};
	public static final int[] ARRAY_44 = {16842931, 2130969324, 2130969325, 2130969326, 2130969375, 2130969388, 2130969389};
	public static final int[] ARRAY_45 = {2130968648, 2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969013, 2130969015, 2130969016, 2130969017, 2130969528};
	public static final int[] ARRAY_46 = {2130968645, 2130968646, 2130968689, 2130968851, 2130969059, 2130969199, 2130969823, 2130969987};
	public static final int[] ARRAY_47 = {2130969075};
	public static final int[] ARRAY_48 = {2130968842, 2130969075, 2130969116, 2130969117, 2130969224, 2130969785, 2130969798};
	public static final int[] ARRAY_49 = {2130968695, 2130968696};
	public static final int[] ARRAY_50 = {16842766, 2130968670, 2130968671, 2130968711, 2130969075, 2130969091, 2130969131, 2130969132, 2130969224, 2130969238, 2130969518, 2130969669, 2130969704, 2130969744, 2130969752, 2130969785, 2130970083};
	/**
	 * ARRAY_51 is ARRAY_49 without its last entry. Position 0 reads 2130968695 in both, while
	 * position 1 exists only in ARRAY_49.
	 */
	public static final int[] ARRAY_51 = {2130968695};
	public static final int[] ARRAY_52 = {2130969293, 2130969407};
	public static final int[] ARRAY_53 = {2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187};
	public static final int[] ARRAY_54 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969178, 2130969188, 2130969189, 2130969190, 2130970071};
	public static final int[] ARRAY_55 = {16843017, 16843264, 2130969193};
	public static final int[] ARRAY_56 = {16842755, 16842960, 16842961};
	/**
	 * ARRAY_57 is ARRAY_56 without its middle entry. 16842961 is at position 2 in ARRAY_56 but at
	 * position 1 here, so a position chosen for one of these arrays must not be reused for the
	 * other.
	 */
	public static final int[] ARRAY_57 = {16842755, 16842961};
	public static final int[] ARRAY_58 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
	public static final int[] ARRAY_59 = {16843173, 16844052};
	public static final int[] ARRAY_60 = {2130968631, 2130968707, 2130968730, 2130968940, 2130969002, 2130969253, 2130969254, 2130969255, 2130969256, 2130969614, 2130969718, 2130969719, 2130969721, 2130970210};
	public static final int[] ARRAY_61 = {2130969456, 2130969457, 2130969458, 2130969616, 2130969618, 2130969619, 2130969621, 2130969623};
	/**
	 * Begins with the unbroken run 16843551 to 16843560, which fills positions 0 to 9. 16843770
	 * follows at position 10 and 16843840 at position 11.
	 */
	public static final int[] ARRAY_62 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969007, 2130969196, 2130969581, 2130969583, 2130970061, 2130970063, 2130970065};
	public static final int[] ARRAY_63 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969007, 2130969196, 2130969581, 2130969583, 2130970063, 2130970065, 2130970212, 2130970213, 2130970214, 2130970215, 2130970216};
	public static final int[] ARRAY_64 = {2130969007, 2130969054, 2130969196, 2130969304, 2130969583, 2130969632, 2130969639, 2130969640, 2130969641, 2130969642, 2130969817, 2130970063};
	/**
	 * ARRAY_65 matches ARRAY_63 in length (21) and in its first 16 entries, at positions 0 to 15.
	 * From position 16 on, each entry here is exactly one less than the entry at the same position
	 * there; at position 16, for example, this array holds 2130970211 and ARRAY_63 holds
	 * 2130970212.
	 */
	public static final int[] ARRAY_65 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969007, 2130969196, 2130969581, 2130969583, 2130970063, 2130970065, 2130970211, 2130970212, 2130970213, 2130970214, 2130970215};
	public static final int[] ARRAY_66 = {2130969196, 2130969583, 2130969584, 2130969585, 2130969606, 2130969608, 2130969609, 2130970067, 2130970068, 2130970069, 2130970203, 2130970204, 2130970205};
	public static final int[] ARRAY_67 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968692, 2130968693, 2130968694, 2130968781, 2130968919, 2130968920, 2130969214, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969376, 2130969377, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969390, 2130969401, 2130969517, 2130969523, 2130969530, 2130969534};
	public static final int[] ARRAY_68 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130969040, 2130969048, 2130969524, 2130969783};
	public static final int[] ARRAY_69 = {16842931, 16842996, 16842997, 16843137};
	public static final int[] ARRAY_70 = {2130969258, 2130969262, 2130970057};
	public static final int[] ARRAY_71 = {16843436, 16843437};
	public static final int[] ARRAY_72 = {2130968663, 2130968664, 2130968665, 2130968666, 2130968670};
	public static final int[] ARRAY_73 = {2130969466, 2130969467, 2130969468, 2130969469, 2130969470, 2130969471};
	public static final int[] ARRAY_74 = {16843296, 16843916, 2130969067, 2130969810, 2130969811, 2130969812, 2130969813};
	public static final int[] ARRAY_75 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968670, 2130968671, 2130968950, 2130969075, 2130969239, 2130969241, 2130969242, 2130969243, 2130969245, 2130969246, 2130969704, 2130969744, 2130969752, 2130969861, 2130969862, 2130970032};
	public static final int[] ARRAY_76 = {16842766, 2130968786, 2130969741, 2130969816};
	/**
	 * Ids such as 2130970234, the last entry here, are below Integer.MAX_VALUE (2147483647) by
	 * 16,513,413. That is why they are legal int literals. A literal above that limit would not
	 * compile as an int.
	 */
	public static final int[] ARRAY_77 = {16843277, 2130968670, 2130969021, 2130969022, 2130969023, 2130969024, 2130969598, 2130969681, 2130970232, 2130970233, 2130970234};
	public static final int[] ARRAY_78 = {16843191, 16843192, 16843193, 16843194, 2130969274, 2130969286, 2130969287, 2130969294, 2130969295, 2130969300};
	public static final int[] ARRAY_79 = {16843237, 2130968764, 2130968788, 2130968790, 2130968791, 2130968792, 2130968793, 2130969704, 2130969744, 2130969752, 2130969852, 2130969861, 2130969862};
	public static final int[] ARRAY_80 = {16843015, 2130968737, 2130968739, 2130968741, 2130968742, 2130968748, 2130968780, 2130968795, 2130969094, 2130969101, 2130970085};
	public static final int[] ARRAY_81 = {2130969853, 2130969854};
	public static final int[] ARRAY_82 = {2130969041, 2130969046, 2130969047, 2130969049, 2130969313};
	public static final int[] ARRAY_83 = {2130968748, 2130970085};
	/**
	 * The pair 2130969744, 2130969752 held here also appears, adjacent and in this order, inside
	 * ARRAY_23, ARRAY_30, ARRAY_117, ARRAY_118 and ARRAY_121, each time at different positions. In
	 * ARRAY_23 the pair is at positions 3 and 4; in ARRAY_30 it is at positions 37 and 38.
	 */
	public static final int[] ARRAY_84 = {2130969744, 2130969752};
	public static final int[] ARRAY_85 = {2130969991, 2130969992, 2130969993, 2130969994, 2130970052, 2130970053, 2130970054};
	public static final int[] ARRAY_86 = {16843958, 16844159, 2130969406};
	/**
	 * ARRAY_87 differs from ARRAY_86 only at position 0: 16842804 here against 16843958 there.
	 * Positions 1 and 2 read the same ids, 16844159 and 2130969406, in both arrays.
	 */
	public static final int[] ARRAY_87 = {16842804, 16844159, 2130969406};
	public static final int[] ARRAY_88 = {2130968670, 2130968830, 2130969305};
	public static final int[] ARRAY_89 = {2130969426, 2130969428, 2130969592, 2130969870, 2130970018};
	public static final int[] ARRAY_90 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
	public static final int[] ARRAY_91 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968630, 2130968925, 2130969245, 2130969246, 2130969603, 2130969778, 2130970041};
	public static final int[] ARRAY_92 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969668, 2130969863};
	public static final int[] ARRAY_93 = {2130969535, 2130969536, 2130969537, 2130969538, 2130969539, 2130969540};
	public static final int[] ARRAY_94 = {2130968634, 2130968637, 2130969054, 2130969580, 2130969582, 2130969632, 2130969674, 2130969675, 2130969676, 2130970063};
	public static final int[] ARRAY_95 = {2130969607, 2130969610};
	public static final int[] ARRAY_96 = {2130968642, 2130969004, 2130969320, 2130969541, 2130969581, 2130969786};
	public static final int[] ARRAY_97 = {2130969025, 2130969321};
	public static final int[] ARRAY_98 = {2130969918, 2130969919, 2130969920};
	public static final int[] ARRAY_99 = {16843093, 16843097, 16843173, 2130969455, 2130969744};
	public static final int[] ARRAY_100 = {2130968615, 2130968670, 2130969075, 2130969272, 2130969273, 2130969278, 2130969279, 2130969283, 2130969284, 2130969285, 2130969297, 2130969298, 2130969299, 2130969300, 2130969310, 2130969525};
	public static final int[] ARRAY_101 = {2130969217, 2130969281, 2130969527, 2130969616, 2130969621, 2130969623, 2130969744, 2130969752};
	public static final int[] ARRAY_102 = {16842931, 16842964, 16842973, 16843039, 2130968714, 2130969046, 2130969047, 2130969065, 2130969075, 2130969217, 2130969273, 2130969275, 2130969277, 2130969278, 2130969279, 2130969280, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969296, 2130969298, 2130969300, 2130969301, 2130969525, 2130969744, 2130969752, 2130969864, 2130969865, 2130969866, 2130969867, 2130970042};
	public static final int[] ARRAY_103 = {2130968827, 2130969916};
	public static final int[] ARRAY_104 = {2130968650, 2130969051, 2130969052, 2130969053, 2130969405, 2130969513, 2130969522, 2130969587, 2130969596, 2130969612, 2130969717, 2130969832, 2130969833, 2130969834, 2130969835, 2130969836, 2130970043, 2130970044, 2130970045};
	public static final int[] ARRAY_105 = {16843126, 16843465, 2130969613};
	public static final int[] ARRAY_106 = {2130969849};
	public static final int[] ARRAY_107 = {16842972, 16843551, 2130969363, 2130969581, 2130970206};
	/**
	 * A single-entry array. Its id, 2130969494, is also the middle entry of ARRAY_34, where it
	 * sits at position 1 rather than 0.
	 */
	public static final int[] ARRAY_108 = {2130969494};
	public static final int[] ARRAY_109 = {2130969532, 2130970198};
	public static final int[] ARRAY_110 = {2130969615, 2130969622};
	public static final int[] ARRAY_111 = {16842948, 16842987, 16842993, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969322, 2130969702, 2130969822, 2130969838};
	public static final int[] ARRAY_112 = {2130969267};
	public static final int[] ARRAY_113 = {2130968702};
	public static final int[] ARRAY_114 = {16842804, 16843087, 16843088, 2130968670, 2130969026, 2130969029, 2130969075, 2130969192, 2130969225, 2130969592, 2130969861, 2130969862, 2130970016};
	public static final int[] ARRAY_115 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968635, 2130968636, 2130968652, 2130968660, 2130968670, 2130968832, 2130968913, 2130969028, 2130969201, 2130969217, 2130969225, 2130969247, 2130969319, 2130969677, 2130969678, 2130969732, 2130969733, 2130969734, 2130969868, 2130969879, 2130970084, 2130970207};
	public static final int[] ARRAY_116 = {2130968945, 2130968946, 2130968947, 2130968948, 2130968949, 2130968952, 2130968953, 2130968954, 2130968955, 2130968956};
	public static final int[] ARRAY_117 = {2130968932, 2130968933, 2130968934, 2130968935, 2130968936, 2130968937, 2130968938, 2130969744, 2130969752, 2130969861, 2130969862};
	public static final int[] ARRAY_118 = {16843039, 16843040, 16843840, 2130968670, 2130968697, 2130968944, 2130969744, 2130969752};
	public static final int[] ARRAY_119 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969215, 2130969216, 2130969308, 2130969309, 2130969533, 2130969988, 2130969989, 2130969990, 2130969995, 2130969996, 2130969997, 2130970001, 2130970002, 2130970003, 2130970004, 2130970005, 2130970009, 2130970010, 2130970011, 2130970048, 2130970049, 2130970050, 2130970055, 2130970056, 2130970057};
	public static final int[] ARRAY_120 = {2130969819, 2130969820, 2130969821};
	public static final int[] ARRAY_121 = {16843039, 2130968613, 2130968638, 2130968667, 2130968670, 2130968671, 2130969075, 2130969514, 2130969744, 2130969752};
	public static final int[] ARRAY_122 = {16842930, 16843126, 16843131, 16843362, 2130969662};
	public static final int[] ARRAY_123 = {16842960, 2130968921};
	/**
	 * Because ARRAY_124 repeats ARRAY_8 and neither field refers to the other, an edit to the ids
	 * must be made in both arrays for their readers to keep seeing equal data.
	 */
	public static final int[] ARRAY_124 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
	public static final int[] ARRAY_125 = {16843161};
	public static final int[] ARRAY_126 = {2130969030};
	public static final int[] ARRAY_127 = {16843044, 16843045, 16843074, 2130969787, 2130969831, 2130969883, 2130969884, 2130969886, 2130969998, 2130969999, 2130970000, 2130970047, 2130970059, 2130970060};
	/**
	 * 2130970085 is the last entry in both ARRAY_83 and ARRAY_80. It sits at position 1 of the
	 * two-entry ARRAY_83 and at position 10 of the eleven-entry ARRAY_80, but here it is at
	 * position 0.
	 */
	public static final int[] ARRAY_128 = {2130970085};
	public static final int[] ARRAY_129 = {16842754, 16842994, 16843087};
	public static final int[] ARRAY_130 = {2130969887, 2130969888, 2130969889, 2130969890, 2130969891, 2130969892, 2130969893, 2130969894, 2130969895, 2130969896, 2130969897, 2130969898, 2130969899, 2130969900, 2130969901, 2130969902, 2130969903, 2130969904, 2130969905, 2130969906, 2130969907, 2130969908, 2130969910, 2130969911, 2130969913, 2130969914, 2130969915};
	public static final int[] ARRAY_131 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969179, 2130969189, 2130969921, 2130969976};
	public static final int[] ARRAY_132 = {2130969971};
	/**
	 * Opens with seven smaller ids, then ascends from 2130968719. With 74 entries its positions
	 * run 0 to 73, so the largest position constant, 73, reads the final id, 2130969878, and
	 * adding a value of 74 would require lengthening this array first.
	 */
	public static final int[] ARRAY_133 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 2130968724, 2130968725, 2130968726, 2130968727, 2130968728, 2130968729, 2130968957, 2130968958, 2130968959, 2130968960, 2130968961, 2130968962, 2130969005, 2130969006, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969102, 2130969103, 2130969107, 2130969219, 2130969220, 2130969221, 2130969222, 2130969230, 2130969231, 2130969232, 2130969233, 2130969627, 2130969628, 2130969629, 2130969630, 2130969631, 2130969646, 2130969647, 2130969648, 2130969665, 2130969666, 2130969667, 2130969744, 2130969752, 2130969841, 2130969842, 2130969843, 2130969844, 2130969845, 2130969846, 2130969847, 2130969876, 2130969877, 2130969878};
	public static final int[] ARRAY_134 = {16842804, 2130969089, 2130969090};
	public static final int[] ARRAY_135 = {16842927, 16843072, 2130968738, 2130968840, 2130968841, 2130968926, 2130968927, 2130968928, 2130968929, 2130968930, 2130968931, 2130969425, 2130969427, 2130969515, 2130969525, 2130969590, 2130969591, 2130969662, 2130969869, 2130969871, 2130969872, 2130970017, 2130970021, 2130970022, 2130970023, 2130970024, 2130970025, 2130970026, 2130970028, 2130970029};
	public static final int[] ARRAY_136 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968670, 2130969784};
	/**
	 * ARRAY_137 matches the start of ARRAY_62 without its first entry, 16843551. Every shared
	 * entry therefore sits one position lower here: 16843770 is at position 9 in ARRAY_137 and at
	 * position 10 in ARRAY_62.
	 */
	public static final int[] ARRAY_137 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130970061};
	public static final int[] ARRAY_138 = {16842960, 2130968658, 2130968917, 2130968918, 2130969070, 2130969321, 2130969578, 2130969632, 2130969839, 2130970062, 2130970064};
	public static final int[] ARRAY_139 = {2130968921, 2130969690, 2130969691, 2130969692, 2130969693};
	public static final int[] ARRAY_140 = {16842752, 16842970, 2130969617, 2130969620, 2130969986};
	public static final int[] ARRAY_141 = {16842964, 2130968670, 2130968671};
	/**
	 * A one-element array whose id, 16842948, is also the first entry of ARRAY_39, ARRAY_40,
	 * ARRAY_42, ARRAY_67 and ARRAY_111. Position 0 reads the same id in all six arrays.
	 */
	public static final int[] ARRAY_142 = {16842948};
	/**
	 * Three ids in ascending order, so its positions are 0 to 2. Its middle id, 16842994, is also
	 * at position 1 of ARRAY_129 but at position 0 of ARRAY_7.
	 */
	public static final int[] ARRAY_143 = {16842960, 16842994, 16842995};
}
